/*
 * Holds direct references to the views of one RelativeLayout block. These are a button, two icons,
 * two nested time-picker bindings and a title, and getRoot exposes the layout itself as the
 * binding's root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonImagesHolder implements ViewBinding {

    public final MaterialButton actionButton;

    public final ImageView leftIconView;

    public final TimePickerBinding leftStatus;

    public final ImageView rightIconView;

    public final TimePickerBinding rightStatus;

    public final RelativeLayout rootView;

    public final TextView titleView;


    /**
     * Fields are filled from the arguments by position. The two ImageView arguments and the two
     * TimePickerBinding arguments are told apart only by order: the first of each pair goes to the
     * left field and the second to the right.
     */
    public ButtonImagesHolder(
            RelativeLayout view,
            MaterialButton materialButton,
            ImageView imageView,
            ImageView imageView2,
            TimePickerBinding timePickerBinding,
            TimePickerBinding timePickerBinding2,
            TextView textView3,
            TextView textView4,
            View view5,
            TextView textView6) {
        this.rootView = view;

        this.actionButton = materialButton;
        this.leftIconView = imageView;
        this.rightIconView = imageView2;
        this.leftStatus = timePickerBinding;
        this.rightStatus = timePickerBinding2;
        this.titleView = textView3;
    }

    /**
     * Returns the RelativeLayout passed first to the constructor, which is the outermost view of
     * this binding.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
