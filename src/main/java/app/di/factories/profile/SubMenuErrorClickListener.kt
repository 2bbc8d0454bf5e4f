/*
 * On a tap of an error row's refresh button, calls the holder's onRetry with the Error item's id.
 */
package app.di.factories.profile

import android.view.View

class SubMenuErrorClickListener(
    val holder: SubMenuAdapter.ErrorViewHolder,
    val item: SubMenuItem.Error
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onRetry(item.id)
    }
}
