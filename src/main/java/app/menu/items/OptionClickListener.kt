package app.menu.items

import android.view.View

/**
 * Обработчик нажатий на элемент опции.
 *
 * @property item Элемент опции.
 */
class OptionClickListener(
    private val item: OptionItem
) : View.OnClickListener {

    /**
     * Reports the option id. Clicks are dropped when no listener is set.
     */
    override fun onClick(view: View) {
        item.listener?.onModifierChanged(item.option.id)
    }

}
