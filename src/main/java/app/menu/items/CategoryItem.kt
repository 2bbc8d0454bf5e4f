package app.menu.items

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DividerDecoration
import app.module.CategoryUI
import app.order.edit.callback.ItemIdCallback
import com.google.android.material.card.MaterialCardView
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ui.base.listener.ItemCallback
import ui.binding.CardListBinding
import androidx.viewbinding.ViewBinding

/**
 * Элемент списка, отображающий данные группы опций.
 *
 * @property category Данные группы опций.
 */
class CategoryItem(
    val category: CategoryUI
) : BindableItem<ViewBinding>(category.id), ItemCallback<ItemIdCallback> {

    /** Слушатель изменения расширения дочерних элементов. */
    var listener: ItemIdCallback? = null

    override fun onItemChanged(item: ItemIdCallback) {
        listener = item
    }

    /**
     * One child adapter per item instance, reused on every bind of this item.
     */
    private val adapter = GroupieAdapter()

    /** Полезная нагрузка изменения элемента. */
    override fun getChangePayload(newItem: Item<*>) {}

    /** Сравнение с другим объектом. Объекты равны при полном равенстве данных. */
    override fun hasSameContentAs(item: Item<*>) = item is CategoryItem && category == item.category

    /** Сравнение с другим объектом. Объекты одного типа, если имеют одинаковый идентификатор. */
    override fun isSameAs(item: Item<*>) = item is CategoryItem && category.id == item.category.id

    /** Идентификатор макета элемента списка. */
    override fun getLayout() = R.layout.item_category

    override fun bind(holder: ViewBinding, position: Int) {
        val binding = holder as CardListBinding

        // Настройка дочернего списка.
        binding.recyclerView.also {
            // The view may be recycled from another category, so the adapter is assigned only when
            // it differs from this item's.
            if (it.adapter != adapter)
                it.adapter = adapter
            // Recycled views keep decorations from earlier binds. Removing them all first leaves
            // exactly one divider decoration.
            while (it.itemDecorationCount > 0)
                it.removeItemDecoration(it.getItemDecorationAt(0))
            val res = binding.rootView.context
            // Tablets get a transparent small divider with no offset. Phones get a
            // background-coloured divider inset by the option item left padding.
            val itemDec = if (res.resources.getBoolean(R.bool.isTablet)) {
                DividerDecoration(
                    context = res,
                    color = R.color.transparent,
                    false,
                    dividerHeight = res.resources.getDimensionPixelSize(R.dimen.divider_size_small)
                )
            } else {
                DividerDecoration(
                    context = res,
                    color = R.color.background,
                    false,
                    dividerHeight = res.resources.getDimensionPixelSize(R.dimen.divider_size),
                    dividerOffset = res.resources.getDimensionPixelSize(R.dimen.menu_divider_option_item_left_padding)
                )
            }
            it.addItemDecoration(itemDec)
        }

        // Отображение разделительной линии под заголовком элемента (расширено ли дочернее меню или нет).
        binding.divider.visibility = if (category.isExpanded) View.VISIBLE else View.GONE

        // Обновление данных в дочернем списке.
        adapter.update(category.optionsUI)

        // Обновление данных элемента.
        binding.titleText.text = category.title
        // Reapplied on every bind because a recycled view keeps the arrow rotation of the previous
        // item.
        rotateExpandArrow(binding)

        // Обработчик нажатия на заголовок элемента.
        val list = if (binding.rootView.resources.getBoolean(R.bool.isTablet)) {
            binding.card
        } else{
            binding.rootView
        }
        list?.setOnClickListener(CategoryClickListener(binding, this))
    }

    /** Создание привязки представления элемента. */
    override fun initializeViewBinding(view: View): ViewBinding {
        // Карточка есть только в разметке для планшетов.
        val card = view.findViewById<MaterialCardView>(R.id.cardView)
        // id tracks the view being looked up, so the exception names the first missing one. Only
        // the card is optional.
        var id = R.id.divider
        val divider = view.findViewById<View>(R.id.divider)
        if (divider != null) {
            id = R.id.ivExpandArrow
            val expandArrow = view.findViewById<ImageView>(R.id.ivExpandArrow)
            if (expandArrow != null) {
                id = R.id.recyclerView
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                if (recyclerView != null) {
                    id = R.id.tvTitle
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    if (title != null) {
                        // The root must be a LinearLayout, otherwise the cast throws.
                        return CardListBinding(view as LinearLayout, card, divider, expandArrow, recyclerView, title)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    fun rotateExpandArrow(binding: CardListBinding) {
        // 200 ms animation to 180° when expanded and back to 0° when collapsed.
        binding.icon.animate().setDuration(200).rotation(if (category.isExpanded) 180f else 0f)
    }

}

// The names this item reads the views of CardListBinding under.
private val CardListBinding.divider get() = dividerBottom
private val CardListBinding.titleText get() = tvTitle
private val CardListBinding.icon get() = ivIcon
