package ua.obdavo.app.partner.utils.extensions

import android.content.Context
import com.selronix.model.CurrencyAmount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** The locale the context's resources are configured with. */
fun Context.currentLocale(): Locale = resources.configuration.locales[0]

/**
 * The amount in the context's locale, without grouping, followed by its currency code: "1250,5UAH",
 * or "1250,5 UAH" with withSpace. This is the text a CurrencyEditText with its currency symbol
 * shows (it drops the code's length at the end when it reads the value back).
 */
fun CurrencyAmount.joinAmountAndCurrency(context: Context, withSpace: Boolean): String =
    DecimalFormat("0.##", DecimalFormatSymbols(context.currentLocale())).format(amount) +
        (if (withSpace) " " else "") + currency.code
