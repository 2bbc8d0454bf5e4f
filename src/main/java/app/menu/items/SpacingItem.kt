package app.menu.items

import android.view.View
import android.view.ViewGroup
import j0.l.a.j
import j0.l.a.o.a
import ua.obdavo.app.partner.R
import ui.binding.PlainViewHolder

/**
 * Элемент с отступом.
 *
 * @property params Параметры отображения отступа.
 */
class SpacingItem(
    private val params: SpacingParams = SpacingParams()
) : a() {

    /** Сравнение с другим объектом. Объекты одного типа. */
    override fun n(item: j) = item is SpacingItem

    /** Сравнение с другим объектом. Объекты равны при полном равенстве данных. */
    override fun l(item: j) = item is SpacingItem && params == item.params

    /** Идентификатор макета элемента списка. */
    override fun k() = R.layout.item_spacing

    override fun p(holder: i0.d0.a, position: Int) {
        val binding = holder as PlainViewHolder

        // Настройка фона разделителя.
        binding.root.apply {
            // Without colorRes the background is cleared, so a recycled view never keeps an
            // earlier colour.
            params.colorRes?.let { setBackgroundColor(context.getColor(it)) } ?: run { background = null }
        }

        // Настройка размеров разделителя.
        (binding.root.layoutParams as ViewGroup.LayoutParams).let {
            // A null width or height becomes 0, not wrap_content, so an unset dimension collapses
            // the spacer along that axis.
            it.width = params.width?.let { width -> width } ?: 0
            it.height = params.height?.let { height -> height } ?: 0
            binding.root.layoutParams = it
        }

        // Настройка отступов разделителя.
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).let {
            // The cast assumes the parent supplies MarginLayoutParams. setMargins takes left and
            // right, so marginStart and marginEnd land there, and top and bottom margins are kept.
            it.setMargins(
                params.marginStart ?: 0, it.topMargin, params.marginEnd ?: 0, it.bottomMargin
            )
            binding.root.layoutParams = it
        }
    }

    /** Создание привязки представления элемента. */
    override fun q(view: View): i0.d0.a = PlainViewHolder(view)

    /**
     * Equality and hash rest on params alone, matching l().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacingItem) return false

        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun toString(): String {
        return "SpacingItem(spacingParams=$params)"
    }

}
