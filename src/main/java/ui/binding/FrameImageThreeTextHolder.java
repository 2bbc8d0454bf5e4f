/*
 * Holds an icon and three texts inside a FrameLayout root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageThreeTextHolder implements ViewBinding {

    public final ImageView iconView;

    public final FrameLayout root;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;


    /**
     * The three TextView arguments fill titleView, subtitleView and valueView in that order.
     * Swapping two arguments of the same type still compiles but binds the wrong view.
     */
    public FrameImageThreeTextHolder(
            FrameLayout frameLayout,
            ImageView imageView,
            TextView textView,
            TextView textView2,
            TextView textView3) {
        this.root = frameLayout;
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.valueView = textView3;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
