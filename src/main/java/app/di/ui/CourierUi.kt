/*
 * Immutable courier display model; the image source, name and phone may each be null.
 */
package app.di.ui

data class CourierUi(
    val imageSource: String?,
    val courierName: String?,
    val phoneNumber: String?
)
