package ua.obdavo.app.partner.utils.extensions

import android.content.Context
import com.selronix.model.CurrencyAmount
import java.util.Locale

/** The locale the context's resources are configured with. */
fun Context.currentLocale(): Locale = resources.configuration.locales[0]

/** The amount in the context's locale ("1 250,5"), with its currency code when withCurrency ("1 250,5 UAH"). */
fun CurrencyAmount.joinAmountAndCurrency(context: Context, withCurrency: Boolean): String =
    j0.e.c.x.l.h.J0(this, context, withCurrency)
