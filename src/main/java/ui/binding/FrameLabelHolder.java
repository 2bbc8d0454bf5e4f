/*
 * Pairs a FrameLayout root with the single TextView it shows, so callers set the label directly;
 * getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameLabelHolder implements ViewBinding {

    public final TextView labelView;

    public final FrameLayout root;


    public FrameLabelHolder(FrameLayout frameLayout, TextView textView) {
        this.root = frameLayout;
        this.labelView = textView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
