/*
 * Holds a frame root with a title text and a value text; getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextPairBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final TextView tvTitle;

    public final TextView tvValue;

    /**
     * Both text parameters are TextView, so tvTitle must come before tvValue.
     */
    public FrameTextPairBinding(FrameLayout rootView, TextView tvTitle,
            TextView tvValue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
