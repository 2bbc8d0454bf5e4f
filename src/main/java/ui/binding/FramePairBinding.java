/*
 * Pairs a frame root with an inner frame exposed as diff.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout diff;

    public FramePairBinding(
            FrameLayout root,
            FrameLayout diff) {
        this.rootView = root;
        this.diff = diff;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
