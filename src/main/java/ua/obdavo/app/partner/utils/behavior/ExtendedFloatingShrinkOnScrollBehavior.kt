/*
 * Lets an ExtendedFloatingActionButton in a CoordinatorLayout follow nested scrolling: it joins
 * only vertical scrolls, then shrinks or extends the button by the sign of the consumed vertical
 * distance.
 */
package ua.obdavo.app.partner.utils.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ExtendedFloatingShrinkOnScrollBehavior<V : ExtendedFloatingActionButton>(context: Context, attrs: AttributeSet)
    : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View,
                                     directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        // Accepts only when axes is exactly vertical; the cast throws if the child is not an
        // ExtendedFloatingActionButton.
        return (child as ExtendedFloatingActionButton).run {
            (axes == ViewCompat.SCROLL_AXIS_VERTICAL)
        }
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View,
                                target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
                                dyUnconsumed: Int, type: Int, consumed: IntArray) {
        (child as ExtendedFloatingActionButton).run {
            // A negative dyConsumed extends the button, a positive one shrinks it, and zero leaves
            // it unchanged.
            when {
                dyConsumed < 0 -> extend()
                dyConsumed > 0 -> shrink()
            }
        }
    }
}
