package app.menu.items

import android.view.View
import android.view.ViewGroup
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ui.binding.PlainViewHolder
import androidx.viewbinding.ViewBinding

/**
 * Элемент с отступом.
 *
 * @property params Параметры отображения отступа.
 */
class SpacingItem(
    private val params: SpacingParams = SpacingParams()
) : BindableItem<ViewBinding>() {

    /** Сравнение с другим объектом. Объекты одного типа. */
    override fun isSameAs(item: Item<*>) = item is SpacingItem

    /** Сравнение с другим объектом. Объекты равны при полном равенстве данных. */
    override fun hasSameContentAs(item: Item<*>) = item is SpacingItem && params == item.params

    /** Идентификатор макета элемента списка. */
    override fun getLayout() = R.layout.item_spacing

    override fun bind(holder: ViewBinding, position: Int) {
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
    override fun initializeViewBinding(view: View): ViewBinding = PlainViewHolder(view)

    /**
     * Equality and hash rest on params alone, matching hasSameContentAs().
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
