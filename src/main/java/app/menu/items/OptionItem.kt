/*
 * Shows one option as a list row with its title, a text built from its price range, an image, and
 * a click that reports the option id. Groupie treats rows with the same option id as one row and
 * rebinds it when the OptionsUI data differs. The ModifierIdCallback set through onItemChanged is
 * read by OptionClickListener only at click time, so a click before it is set does nothing.
 */
package app.menu.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.module.OptionsUI
import app.order.edit.callback.ModifierIdCallback
import j0.e.c.x.l.h
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import ui.base.listener.ItemCallback
import ui.binding.ImageTextsHolder
import androidx.viewbinding.ViewBinding

/**
 * Элемент списка, отображающий данные опции.
 *
 * @property option Данные опции.
 */
class OptionItem(
    val option: OptionsUI
) : BindableItem<ViewBinding>(option.id), ItemCallback<ModifierIdCallback> {

    /** Слушатель нажатий на элемент. */
    var listener: ModifierIdCallback? = null

    override fun onItemChanged(item: ModifierIdCallback) {
        listener = item
    }

    /** Полезная нагрузка изменения элемента. */
    override fun getChangePayload(newItem: Item<*>) {}

    /** Сравнение с другим объектом. Объекты равны при полном равенстве данных. */
    override fun hasSameContentAs(item: Item<*>) = item is OptionItem && option == item.option

    /** Сравнение с другим объектом. Объекты одного типа, если имеют одинаковый идентификатор. */
    override fun isSameAs(item: Item<*>) = item is OptionItem && option.id == item.option.id

    /** Идентификатор макета элемента списка. */
    override fun getLayout() = R.layout.item_option

    override fun bind(holder: ViewBinding, position: Int) {
        // The holder must be the ImageTextsHolder made by initializeViewBinding; a new click
        // listener is attached on each bind.
        val binding = holder as ImageTextsHolder

        // Отображение данных в элементе списка.
        binding.subtitleView.text = option.title
        val priceRange = option.priceRange
        // Equal ends give one formatted value; otherwise the start and end texts are joined by
        // three dots, so a range 50..80 yields the start text, "...", then the end text, while
        // 50..50 yields a single value.
        binding.titleView.text = if (priceRange.start == priceRange.endInclusive) {
            h.K0(priceRange.start, binding.titleView.context, false, 2)
        } else {
            "${h.J0(priceRange.start, binding.titleView.context, false)}...${h.K0(priceRange.endInclusive, binding.titleView.context, false, 2)}"
        }
        c.l1(binding.iconView, option.imageUrl, R.drawable.ic_food_placeholder, null, 0, 12)

        // Обработчик нажатий на элемент.
        binding.root.setOnClickListener(OptionClickListener(this))
    }

    /** Создание привязки представления элемента. */
    override fun initializeViewBinding(view: View): ViewBinding {
        // The id variable always holds the view being looked up, so the exception names the first
        // required view missing from the layout.
        var id = R.id.ivAdd
        val addIcon = view.findViewById<ImageView>(R.id.ivAdd)
        if (addIcon != null) {
            id = R.id.ivImage
            val image = view.findViewById<ImageView>(R.id.ivImage)
            if (image != null) {
                id = R.id.tvPrice
                val price = view.findViewById<TextView>(R.id.tvPrice)
                if (price != null) {
                    id = R.id.tvTitle
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    if (title != null) {
                        return ImageTextsHolder(view, addIcon, image, price, title)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
