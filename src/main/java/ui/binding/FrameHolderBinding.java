/*
 * Holds a frame root and a nested toolbar binding kept under the field name index.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameHolderBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final ToolbarBinding index;

    /**
     * Only root and index are kept; dragIcon, price and title are accepted but not exposed.
     */
    public FrameHolderBinding(
            FrameLayout root,
            ImageView dragIcon,
            ToolbarBinding index,
            TextView price,
            TextView title) {
        this.rootView = root;
        this.index = index;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
