/*
 * Holds a radio button with a title and a subtitle under a ConstraintLayout root that getRoot
 * returns.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioButtonRowHolder implements ViewBinding {

    public final MaterialRadioButton radioButton;

    public final ConstraintLayout root;

    public final TextView subtitleView;

    public final TextView titleView;


    /**
     * The two TextView arguments are told apart only by position: the first becomes titleView and
     * the second becomes subtitleView.
     */
    public RadioButtonRowHolder(
            ConstraintLayout constraintLayout,
            MaterialRadioButton materialRadioButton,
            TextView textView,
            TextView textView2) {
        this.root = constraintLayout;
        this.radioButton = materialRadioButton;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /**
     * Returns the ConstraintLayout given first, which is the outermost view of the row.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
