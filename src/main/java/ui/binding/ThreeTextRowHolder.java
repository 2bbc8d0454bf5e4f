/*
 * Holds three text views under a LinearLayout root that getRoot returns, with the same fields and
 * argument order as LinearTextRowHolder.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextRowHolder implements ViewBinding {

    public final android.widget.LinearLayout root;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;


    /**
     * The first TextView argument becomes subtitleView, the second becomes titleView and the third
     * becomes valueView.
     */
    public ThreeTextRowHolder(
            android.widget.LinearLayout linearLayout,
            TextView textView,
            TextView textView2,
            TextView textView3) {
        this.root = linearLayout;
        this.subtitleView = textView;
        this.titleView = textView2;
        this.valueView = textView3;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
