package ua.obdavo.app.partner.utils.widget2

import app.orders.model.ItemAvailability
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ua.obdavo.app.partner.utils.widget.StatusButton

/**
 * Property delegate for an ItemAvailability. After each assignment it refreshes the StatusButton's
 * appearance, but only when the new value is a different instance, so reassigning the same
 * reference does nothing.
 */
class StatusButtonObserver(
    private val owner: Any,
    initialValue: ItemAvailability,
    private val button: StatusButton
) : ObservableProperty<ItemAvailability>(initialValue) {

    override fun afterChange(
        property: KProperty<*>, oldValue: ItemAvailability, newValue: ItemAvailability
    ) {
        if (oldValue !== newValue) button.updateAppearance(newValue)
    }

}
