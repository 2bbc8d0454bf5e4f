package app.menu.items

import android.view.View
import ui.binding.CardListBinding

/**
 * Обработчик нажатия на родительский элемент группы опций (категории).
 *
 * @property binding Представление данных группы опций.
 * @property item Элемент группы опций.
 */
class CategoryClickListener(
    private val binding: CardListBinding,
    private val item: CategoryItem
) : View.OnClickListener {

    /**
     * Notifies the listener with the category id first, then animates the arrow from the current
     * isExpanded value. Does nothing but animate when no listener is set.
     */
    override fun onClick(view: View) {
        item.listener?.onItemChanged(item.category.id)
        item.rotateExpandArrow(binding)
    }

}
