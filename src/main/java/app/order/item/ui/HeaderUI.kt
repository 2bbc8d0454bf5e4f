package app.order.item.ui

import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

/**
 * Модель заголовка: изображение и название.
 */
data class HeaderUI(
    val image: MultipleScaleImage,
    val title: String
)
