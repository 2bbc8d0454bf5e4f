/*
 * An amount-entry field whose text is a number, optionally followed by the currency code when
 * showCurrencySymbol is set. The value property reads the text back into a CurrencyAmount and
 * writes formatted text only when needed. onSelectionChanged keeps the cursor in front of the
 * code, and init adds a digit filter and a text watcher, both given this view.
 */
package ua.obdavo.app.partner.utils.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.selronix.model.CurrencyCode
import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.utils.extensions.currentLocale
import ua.obdavo.app.partner.utils.extensions.joinAmountAndCurrency
import ua.obdavo.app.partner.utils.widget2.CurrencyInputFilter
import java.math.BigDecimal
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

class CurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {

    private var currency: CurrencyCode? = null
    private val currencySymbolLength: Int
        get() = if (showCurrencySymbol) currencyOrDefault.code.length else 0

    var onValueChangedListener: ((CurrencyAmount) -> Unit)? = null

    val decimalSeparator = DecimalFormatSymbols(context.currentLocale()).decimalSeparator
    val decimalRegex = """\d+[$decimalSeparator]?\d{0,2}"""

    private val currencyOrDefault: CurrencyCode
        get() = currency ?: CurrencyCode.XXX
    var showCurrencySymbol: Boolean = false
    var maxLength: Int = 6

    /**
     * Drops the trailing code, removes spaces and turns commas into dots; empty text counts as 0.
     * With a three-letter code shown, "1 250,5" plus the code becomes 1250.5, and text that
     * BigDecimal cannot parse throws NumberFormatException.
     */
    fun toCurrencyAmount(editable: Editable?): CurrencyAmount =
        CurrencyAmount(
            BigDecimal(
                editable?.toString()?.stripCurrencySymbol()?.replace(",", ".")?.takeIf { it.isNotEmpty() }
                    ?: "0"
            ),
            currencyOrDefault
        )

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        text?.let { editable ->
            if (editable.length >= currencySymbolLength) {
                val selectionIndex = editable.length - currencySymbolLength
                // Any caret or selection elsewhere is moved to just before the code; returning
                // skips super because setSelection calls this method again.
                if (selStart != selectionIndex || selEnd != selectionIndex) {
                    setSelection(selectionIndex)
                    return
                }
            }
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * If the text is shorter than the code, nothing is cut and only spaces are removed.
     */
    fun String.stripCurrencySymbol(): String =
        with(
            substring(
                0,
                (this.length - currencySymbolLength).takeIf { it >= 0 } ?: length
            )
        ) { replace(" ", "") }

    /** [stripCurrencySymbol] for callers outside this class. */
    @JvmName("stripCurrencySymbolOf")
    fun stripCurrencySymbol(text: String): String = text.stripCurrencySymbol()

    private val digitFilter: InputFilter = CurrencyInputFilter(this)

    var value: CurrencyAmount
        get() = toCurrencyAmount(text)
        set(value) {
            currency = value.currency
            val str = value.joinAmountAndCurrency(context, false)
            val innerText = text.toString().replace(" ", "")
            // Unlike decimalRegex, this pattern needs the separator, and the flag is true when the
            // text does not match: with ',' as separator, "12,5" matches and "12" does not.
            val isMatchingPattern = Pattern.compile("""\d+[$decimalSeparator]\d{0,2}""").matcher(innerText).matches()
                .not()
            // Reformat when the value changed or non-empty text is not in plain decimal form
            when {
                // this.value parses the current text using the currency assigned just above.
                this.value != value -> setText(str)
                isMatchingPattern && text.isNullOrEmpty().not() -> setText(str)
            }
        }

    /** The setter forms the order edit rows call. */
    @JvmName("changeOnValueChangedListener")
    fun setOnValueChangedListener(listener: ((CurrencyAmount) -> Unit)?) {
        onValueChangedListener = listener
    }

    @JvmName("changeValue")
    fun setValue(amount: CurrencyAmount) {
        value = amount
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CurrencyEditText, 0, 0).apply {
            showCurrencySymbol = getBoolean(1, false)
            // Index 0 is maxLength with default 6, and index 1 is showCurrencySymbol.
            maxLength = getInt(0, 6)
            recycle()
        }

        // += builds a new array, so filters already set from XML stay in place.
        filters += digitFilter

        addTextChangedListener(CurrencyTextWatcher(this))
    }
}
