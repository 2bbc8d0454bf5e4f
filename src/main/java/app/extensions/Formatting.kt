package app.extensions

import android.content.Context
import com.selronix.model.CurrencyAmount
import java.time.LocalDateTime
import java.util.Date

/** This moment in the device's time zone. */
fun Date.toLocalDateTime(): LocalDateTime = u.a.a.a.v0.m.i1.c.p2(this)

/** The name the order list mappers use for [toLocalDateTime]. */
fun Date.convertToLocalDateTime(): LocalDateTime = toLocalDateTime()

/** The amount in the context's locale followed by its currency code, e.g. "1 250,5 UAH". */
fun CurrencyAmount.formatPrice(context: Context): String = j0.e.c.x.l.h.J0(this, context)

/** The name the history screen uses for [formatPrice]. */
fun CurrencyAmount.toFormattedString(context: Context): String = formatPrice(context)
