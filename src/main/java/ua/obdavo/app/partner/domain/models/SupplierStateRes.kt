package ua.obdavo.app.partner.domain.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ua.obdavo.app.partner.R

/** The title of this state's section and filter in the orders list; null for states it doesn't show. */
@StringRes
fun SupplierState.titleRes(): Int? = when (this) {
    SupplierState.WAITING_FOR_ACCEPTANCE -> Order.PreparingState.NEWEST.value
    SupplierState.PREPARING -> Order.PreparingState.COOKING.value
    SupplierState.PREPARED -> Order.PreparingState.COOKED.value
    else -> null
}

/** The icon of this state's section and filter in the orders list; null for states it doesn't show. */
@DrawableRes
fun SupplierState.iconRes(): Int? = when (this) {
    SupplierState.WAITING_FOR_ACCEPTANCE -> R.drawable.ic_state_new
    SupplierState.PREPARING -> R.drawable.ic_state_preparing
    SupplierState.PREPARED -> R.drawable.ic_state_prepared
    else -> null
}
