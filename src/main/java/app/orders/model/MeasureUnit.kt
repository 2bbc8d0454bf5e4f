/*
 * Lists measurement units with strings; only UNKNOWN's string is uppercase.
 */
package app.orders.model

enum class MeasureUnit(val value: String) {
    QUANTITY("quantity"),
    WEIGHT("weight"),
    VOLUME("volume"),
    SIZE("size"),
    UNKNOWN("UNKNOWN");

    companion object
}
