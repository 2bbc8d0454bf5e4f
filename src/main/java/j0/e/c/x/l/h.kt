package j0.e.c.x.l

import android.content.Context
import com.selronix.model.CurrencyAmount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections

/**
 * Shared static helpers, called as `h.X(..)` from Kotlin and Java. The overload with a trailing
 * `mask` keeps the shape of a Kotlin default-arguments call: each set bit n means "value parameter
 * n takes its default", the value passed in its place is ignored.
 */
object h {

    /** The size of a collection, else default (an initial capacity for what is built from it). */
    @JvmStatic
    fun <T> M(iterable: Iterable<T>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default

    /** The finished read-only view of a map filled by the caller. */
    @JvmStatic
    fun <K, V> x(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(map)

    /**
     * The amount in the context's locale with at most two fraction digits ("1 250,5"), followed by
     * the currency code when withCurrency ("1 250,5 UAH"). XXX (no currency) adds no code.
     */
    @JvmStatic
    fun J0(amount: CurrencyAmount, context: Context, withCurrency: Boolean = true): String {
        val locale = context.resources.configuration.locales[0]
        val number = DecimalFormat("#,##0.##", DecimalFormatSymbols(locale)).format(amount.amount)
        val code = amount.currency.code
        return if (withCurrency && code != "XXX") "$number $code" else number
    }

    @JvmStatic
    fun K0(amount: CurrencyAmount, context: Context, withCurrency: Boolean, mask: Int): String =
        J0(amount, context, if (mask and 2 != 0) true else withCurrency)
}
