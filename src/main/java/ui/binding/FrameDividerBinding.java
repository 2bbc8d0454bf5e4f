/*
 * Pairs a frame root with a separator view, both set once in the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameDividerBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final View separator;

    public FrameDividerBinding(
            FrameLayout root,
            View separator) {
        this.rootView = root;
        this.separator = separator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
