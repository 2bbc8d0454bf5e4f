package app.menu.items

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import j0.l.a.o.a
import ua.obdavo.app.partner.R
import ui.binding.LoadingShimmerBinding

/**
 * Элемент списка, отображающий заглушку загрузки.
 */
class LoadingItem : a() {

    /** Идентификатор макета элемента списка. */
    override fun k() = R.layout.item_option_loading

    /**
     * Nothing to bind. The layout has no item data.
     */
    override fun p(holder: i0.d0.a, position: Int) {}

    /** Создание привязки представления элемента. */
    override fun q(view: View): i0.d0.a {
        // The layout root must itself be a ShimmerFrameLayout. It is passed as both the root and
        // the shimmer view.
        val layout = view as ShimmerFrameLayout
        return LoadingShimmerBinding(layout, layout)
    }

}
