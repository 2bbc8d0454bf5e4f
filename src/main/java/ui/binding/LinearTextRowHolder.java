/*
 * Holds three text views of a row under a LinearLayout root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextRowHolder implements ViewBinding {

    public final android.widget.LinearLayout root;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;


    /**
     * Arguments are assigned by position: the first TextView goes to subtitleView, the second to
     * titleView and the third to valueView.
     */
    public LinearTextRowHolder(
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
