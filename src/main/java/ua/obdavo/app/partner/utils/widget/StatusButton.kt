/*
 * A button that shows an item's availability status as text, icon and a tinted rounded background,
 * and offers a popup to pick another status. Assigning status redraws through updateAppearance
 * only when the value changes, so init draws the initial AVAILABLE state itself. Picking from the
 * menu does not assign status: it hands the choice to the caller's block, which must set status
 * for the button to change.
 */
package ua.obdavo.app.partner.utils.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.properties.Delegates
import ua.obdavo.app.partner.R
import app.orders.model.ItemAvailability as Status
import ua.obdavo.app.partner.utils.common.tint.ColorFilterSetter
import ua.obdavo.app.partner.utils.extensions.colorRes
import ua.obdavo.app.partner.utils.extensions.getColorCompat
import ua.obdavo.app.partner.utils.extensions.getDrawableCompat

class StatusButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(context, attrs, com.google.android.material.R.attr.materialButtonStyle) {

    var status: Status by Delegates.observable(Status.AVAILABLE) { _, oldValue, newValue ->
        if (oldValue != newValue) updateAppearance(newValue)
    }
    private var textOnly: Boolean = false

    fun showStatusMenu(block: (item: Status) -> Unit) = PopupMenu(context, this).apply {
        inflate(R.menu.menu_status)
        setOnMenuItemClickListener {
            val item = when (it.itemId) {
                R.id.available -> Status.AVAILABLE
                R.id.unavailable -> Status.UNAVAILABLE
                R.id.unavailable_until_tomorrow -> Status.UNAVAILABLE_TILL_TOMORROW
                else -> null
            }
            // block runs only for a status different from the current one; returning true tells
            // PopupMenu that a known item consumed the click.
            item?.let {
                if (it != status) {
                    block(it)
                }
            }
            item != null
        }
    }.show()

    private fun updateAppearance(status: Status) {
        // With the textOnly attribute set, the label is cleared and only the icon and background
        // show the status.
        if (textOnly) text = null
        else {
            setText(
                when (status) {
                    Status.AVAILABLE -> R.string.available
                    Status.UNAVAILABLE -> R.string.unavailable
                    Status.UNAVAILABLE_TILL_TOMORROW -> R.string.unavailable_until_tomorrow
                    else -> TODO("not implemented")
                }
            )
            getColorCompat(status.colorRes).let { setTextColor(it) }
        }
        val iconRes = when (status) {
            Status.AVAILABLE -> R.drawable.design_ic_visibility
            Status.UNAVAILABLE,
            Status.UNAVAILABLE_TILL_TOMORROW -> R.drawable.design_ic_visibility_off
            else -> TODO("not implemented")
        }
        // Falls back to the current left drawable when getDrawableCompat returns null; the top,
        // right and bottom drawables are kept.
        val icon = getDrawableCompat(iconRes) ?: compoundDrawables[0]
        setCompoundDrawablesWithIntrinsicBounds(icon, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
        // mutate gives this drawable its own state so the tint does not reach other users of the
        // same resource.
        getColorCompat(status.colorRes).let { color ->
            compoundDrawables[0]?.mutate()?.let { ColorFilterSetter.applyTint(it, color) }
        }
        ShapeAppearanceModel.Builder().apply {
            setAllCornerSizes(context.resources.getDimension(R.dimen.radius_sub_large))
        }.build().run {
            MaterialShapeDrawable(this).apply {
                setTint(ContextCompat.getColor(context, status.colorRes))
                // Alpha 38 of 255, about 15%, makes the fill a faint wash of the status color; a
                // new background is built on each update.
                alpha = 38
                setPaintStyle(Paint.Style.FILL)
                background = this
            }
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StatusButton, 0, 0).apply {
            // Read before the first updateAppearance call so the initial drawing already honours
            // it.
            textOnly = getBoolean(0, false)
            recycle()
        }

        updateAppearance(Status.AVAILABLE)
    }
}
