/*
 * Turns a location-click event into an open-menu effect carrying its supplier id. Any other event
 * type makes the cast throw.
 */
package app.di.factories.profile.wallet

class MenuStateSupplier(private val intent: MultiLocationEvent) : (() -> MultiLocationEffect.OpenMenu) {
    override fun invoke(): MultiLocationEffect.OpenMenu = MultiLocationEffect.OpenMenu((intent as MultiLocationEvent.OnLocationClick).supplierIdId)
}
