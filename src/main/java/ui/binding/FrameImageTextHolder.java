/*
 * Holds an icon and two texts inside a FrameLayout root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageTextHolder implements ViewBinding {

    public final ImageView iconView;

    public final FrameLayout root;

    public final TextView subtitleView;

    public final TextView titleView;


    /**
     * Of the three TextView arguments, titleView takes the second and subtitleView the third, so
     * callers must keep this order.
     */
    public FrameImageTextHolder(
            FrameLayout frameLayout,
            ImageView imageView,
            TextView textView,
            TextView textView2,
            TextView textView3) {
        this.root = frameLayout;
        this.iconView = imageView;
        this.titleView = textView2;
        this.subtitleView = textView3;
    }

    /**
     * Returns the FrameLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
