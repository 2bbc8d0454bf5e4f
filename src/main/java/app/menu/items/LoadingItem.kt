/*
 * Shows a shimmer placeholder row while options load; it holds no data, so bind does nothing.
 */
package app.menu.items

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ui.binding.LoadingShimmerBinding
import androidx.viewbinding.ViewBinding

/**
 * Элемент списка, отображающий заглушку загрузки.
 */
class LoadingItem : BindableItem<ViewBinding>() {

    /** Идентификатор макета элемента списка. */
    override fun getLayout() = R.layout.item_option_loading

    override fun bind(holder: ViewBinding, position: Int) {}

    /** Создание привязки представления элемента. */
    override fun initializeViewBinding(view: View): ViewBinding {
        // The layout root must be a ShimmerFrameLayout or the cast throws; the same view fills
        // both binding arguments.
        val layout = view as ShimmerFrameLayout
        return LoadingShimmerBinding(layout, layout)
    }

}
