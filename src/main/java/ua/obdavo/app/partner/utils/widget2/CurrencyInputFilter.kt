/*
 * Input filter for a CurrencyEditText. It builds the text the edit would produce and strips the
 * currency symbol. The edit is rejected unless the result matches the widget's decimal regex and
 * its integer part fits maxLength.
 */
package ua.obdavo.app.partner.utils.widget2

import android.text.InputFilter
import android.text.Spanned
import ua.obdavo.app.partner.utils.widget.CurrencyEditText
import java.util.regex.Pattern

class CurrencyInputFilter(private val editText: CurrencyEditText) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, destStart: Int, destEnd: Int
    ): CharSequence? {

        // The filter receives only the change, so source is spliced into the replaced range of
        // dest.
        val currentText = StringBuilder()
            .append(dest.subSequence(0, destStart).toString())
            .append(source)
            .append(dest.subSequence(destEnd, dest.length).toString())
            .toString()
        val currentVal = editText.stripCurrencySymbol(currentText)

        val DIGITS_ONLY = Pattern.compile(editText.decimalRegex)

        // Returning "" drops the inserted text, while null accepts the edit unchanged.
        return if (!DIGITS_ONLY.matcher(currentVal).matches()) {
            ""
        } else {
            // With maxLength 3, "1234.5" is rejected and "123.45" passes.
            val parts = currentVal.substringBefore(editText.decimalSeparator)
            if (parts.length > editText.maxLength) {
                ""
            } else {
                null
            }
        }
    }

}
