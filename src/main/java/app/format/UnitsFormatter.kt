/*
 * Joins a list of measure values into one string. Each value becomes the number, a space and a
 * localised unit name, optionally in parentheses, with no separator between entries. Entries with
 * a null value or an unmatched unit are skipped, and a null list gives an empty string.
 */
package app.format

import android.content.Context
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.VariationUnits
import ua.obdavo.app.partner.utils.common.DecimalFormats
import app.orders.model.MeasureUnit

object UnitsFormatter {

    fun formatUnits(context: Context, units: List<VariationUnits>?, brackets: Boolean) = StringBuilder().apply {
        units?.forEach { unit ->
            val value = unit.value?.toDouble() ?: return@forEach

            // A unit string that matches no MeasureUnit value falls to UNKNOWN, which skips the
            // entry before anything is appended.
            val unitName = context.getString(when (MeasureUnit.values().firstOrNull { it.value == unit.unit } ?: MeasureUnit.UNKNOWN) {
                MeasureUnit.QUANTITY -> R.string.portion_unit_value_quantity
                MeasureUnit.WEIGHT -> R.string.portion_unit_value_weight
                MeasureUnit.VOLUME -> R.string.portion_unit_value_volume
                MeasureUnit.SIZE -> R.string.portion_unit_value_size
                MeasureUnit.UNKNOWN -> return@forEach
            })
            // For example, 250 with a weight unit and brackets gives "(250 " followed by the
            // weight name and ")".
            if (brackets) {
                append("(")
            }
            // Whole values are printed without a fractional part
            append(if (value == value.toLong().toDouble()) String.format("%d", value.toLong()) else DecimalFormats.format.format(value))
            append(" ")
            append(unitName)
            if (brackets) {
                append(")")
            }
        }
    }.toString()

    /** The name the order and item screens call [formatUnits] under. */
    fun format(context: Context, units: List<VariationUnits>?, brackets: Boolean) = formatUnits(context, units, brackets)
}
