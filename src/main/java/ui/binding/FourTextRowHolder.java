/*
 * Holds four text views of one row under a LinearLayout root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FourTextRowHolder implements ViewBinding {

    public final TextView footerView;

    public final android.widget.LinearLayout root;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;


    /**
     * TextView arguments are assigned by position, not in the order the fields are declared: the
     * first goes to subtitleView, the second to titleView, the third to valueView and the fourth
     * to footerView.
     */
    public FourTextRowHolder(
            android.widget.LinearLayout linearLayout,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4) {
        this.root = linearLayout;
        this.subtitleView = textView;
        this.titleView = textView2;
        this.valueView = textView3;
        this.footerView = textView4;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
