/*
 * Smooth scroller that shifts the target view by extraOffset pixels from where
 * LinearSmoothScroller's snap preference would put it, by adding the offset to the computed scroll
 * distance.
 */
package ua.obdavo.app.partner.utils.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

open class OffsetSmoothScroller(context: Context, private val extraOffset: Int) :
    LinearSmoothScroller(context) {

    override fun calculateDtToFit(
        viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
    ) = super.calculateDtToFit(
        viewStart, viewEnd, boxStart, boxEnd, snapPreference
    ) + extraOffset

}
