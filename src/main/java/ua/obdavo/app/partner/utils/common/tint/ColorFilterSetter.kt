/*
 * Tints a drawable with a PorterDuff SRC_IN color filter, which keeps the drawable's alpha shape
 * but fills it with the given color. Being a (Drawable, Int) function, the object can also be
 * passed where such a lambda is expected.
 */
package ua.obdavo.app.partner.utils.common.tint

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

object ColorFilterSetter : (Drawable, Int) -> Unit {

    override fun invoke(p1: Drawable, p2: Int) = setColorFilter(p1, p2)

    /** The same as [invoke], by the name StatusButton calls it. */
    fun applyTint(drawable: Drawable, @ColorInt color: Int) = setColorFilter(drawable, color)

    private fun setColorFilter(drawable: Drawable, @ColorInt color: Int) =
        drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))

}
