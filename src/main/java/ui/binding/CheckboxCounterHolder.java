/*
 * Bundles the views of a checkbox row under a LinearLayout root that getRoot returns: a
 * MaterialCheckBox, a CounterView and two texts.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import ua.obdavo.app.partner.utils.widget.CounterView;

public final class CheckboxCounterHolder implements ViewBinding {

    public final MaterialCheckBox checkBox;

    public final CounterView counterView;

    public final android.widget.LinearLayout root;

    public final TextView subtitleView;

    public final TextView titleView;


    /**
     * The two TextView arguments are told apart only by position: the first becomes titleView and
     * the second becomes subtitleView.
     */
    public CheckboxCounterHolder(
            android.widget.LinearLayout linearLayout,
            MaterialCheckBox materialCheckBox,
            CounterView counterView,
            android.widget.FrameLayout frameLayout,
            TextView textView,
            TextView textView2) {
        this.root = linearLayout;
        this.checkBox = materialCheckBox;
        this.counterView = counterView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /**
     * Returns the LinearLayout given as the first argument.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
