package app.menu.items

/**
 * Параметры отображения отступа.
 *
 * @property width Ширина отступа.
 * @property height Высота отступа.
 * @property marginStart Внешний отступ слева.
 * @property marginEnd Внешний отступ справа.
 * @property colorRes Цвет фона отступа.
 */
data class SpacingParams(
    val width: Int? = null,
    val height: Int? = null,
    val marginStart: Int? = null,
    val marginEnd: Int? = null,
    val colorRes: Int? = null
)
