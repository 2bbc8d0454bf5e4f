/*
 * Immutable product record holding an id, title, availability status, optional category and
 * description, a scaled image, a modifiers flag and its variations.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep

import app.orders.model.ItemAvailability

import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

@Keep
data class Item(
        val id: Long,
        val title: String,
        val status: ItemAvailability, // Доступность продукта
        val categoryId: Long?,
        val image: MultipleScaleImage,
        val hasAvailableModifiers: Boolean,
        val description: String?,
        val variations: List<Variation>,
)
