package app.menu.items

import android.view.View

/**
 * Обработчик нажатий на кнопку обновления элемента ошибки.
 *
 * @property item Элемент ошибки.
 */
class ErrorClickListener(
    private val item: ErrorItem
) : View.OnClickListener {

    /**
     * Requests a reload for this category id. Clicks are dropped when no listener is set.
     */
    override fun onClick(view: View) {
        item.listener?.onResultChanged(item.categoryId)
    }

}
