/*
 * Shows an error row for one category with a refresh button. The callback set through
 * onItemChanged is read by ErrorClickListener only at click time, so it may be set after bind;
 * until it is set, a click does nothing.
 */
package app.menu.items

import android.view.View
import app.order.edit.callback.ResultIdCallback
import com.google.android.material.button.MaterialButton
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ui.base.listener.ItemCallback
import ui.binding.ButtonRowHolder
import androidx.viewbinding.ViewBinding

/**
 * Элемент списка, отображающий заглушку ошибки.
 *
 * @property categoryId Идентификатор категории.
 */
class ErrorItem(
    val categoryId: Long
) : BindableItem<ViewBinding>(), ItemCallback<ResultIdCallback> {

    /** Слушатель нажатий на элемент. */
    var listener: ResultIdCallback? = null

    /**
     * A later call replaces the earlier callback.
     */
    override fun onItemChanged(item: ResultIdCallback) {
        listener = item
    }

    /** Идентификатор макета элемента списка. */
    override fun getLayout() = R.layout.item_option_error

    override fun bind(holder: ViewBinding, position: Int) {
        // The holder must be the ButtonRowHolder built by initializeViewBinding.
        val binding = holder as ButtonRowHolder

        // Обработчик нажатий на кнопку обновления.
        binding.actionButton.setOnClickListener(ErrorClickListener(this))
    }

    /** Создание привязки представления элемента. */
    override fun initializeViewBinding(view: View): ViewBinding {
        // A layout without btnRefresh fails here, and the message names that resource.
        val button = view.findViewById<MaterialButton>(R.id.btnRefresh)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnRefresh)
            )
        return ButtonRowHolder(view, button)
    }

    /**
     * Equality and hash rest on categoryId alone, so two error items for the same category are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorItem) return false

        if (categoryId != other.categoryId) return false

        return true
    }

    override fun hashCode(): Int {
        return categoryId.hashCode()
    }

    override fun toString(): String {
        return "ErrorItem(categoryId=$categoryId)"
    }

}
