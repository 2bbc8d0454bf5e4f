package app.module

import android.content.Context
import com.selronix.model.CurrencyAmount

/** The item picker's state (declared as [State]). */
typealias SelectAttributeState = State

/** The amount as the picker's header shows it, with its currency code. */
internal fun CurrencyAmount.formatAmount(context: Context): String = j0.e.c.x.l.h.J0(this, context)

/** The amount as the picker's header shows it; without the currency code when withCurrency is false. */
internal fun CurrencyAmount.formatAmountString(context: Context, withCurrency: Boolean): String =
    j0.e.c.x.l.h.J0(this, context, withCurrency)

/** The item picker's arguments under the name the edit screen builds them with. */
typealias SelectAttributeArgs = SelectAttributeFragmentArgs
