package app.order.item.ui

/**
 * Модель состояния галочки порции.
 */
data class PortionStateUI(
    val isChecked: Boolean,
    val areRulesFollowed: Boolean,
)
