package app.order.item.ui

/**
 * Модель заголовка группы модификаторов.
 */
data class ModifierHeaderUI(
    val title: String,
    val description: String,
    val isChoiceRequired: Boolean
)
