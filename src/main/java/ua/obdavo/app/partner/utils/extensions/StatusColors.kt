/*
 * Resource lookups for showing a status: colorRes maps each of the four ItemAvailability values to
 * a colour resource, and the two View extensions resolve colour and drawable resources against the
 * view's context through ContextCompat.
 */
package ua.obdavo.app.partner.utils.extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.R

/** The colour a menu position's availability is shown in (StatusButton's text, icon and fill). */
@get:ColorRes
val ItemAvailability.colorRes: Int
    get() = when (this) {
        ItemAvailability.AVAILABLE -> R.color.status_available
        ItemAvailability.UNAVAILABLE -> R.color.status_unavailable
        ItemAvailability.UNAVAILABLE_TILL_TOMORROW -> R.color.status_unavailable_until_tomorrow
        // A draft position is shown in the neutral light grey instead of a status colour.
        ItemAvailability.DRAFT -> R.color.color_light_grey
    }

/**
 * Returns the resolved ARGB value, not the resource id, so pass it a colour resource such as
 * ItemAvailability.colorRes.
 */
@ColorInt
fun View.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun View.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
