/*
 * Wraps a row layout and its time text. The icon argument is accepted but not kept, so only root
 * and time are reachable afterwards.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class IconTextRowBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView time;

    /**
     * The constructor never reads ivIcon, so the value passed for it, null included, has no
     * effect.
     */
    public IconTextRowBinding(
        LinearLayout root,
        ImageView ivIcon,
        TextView time
    ) {
        this.root = root;
        this.time = time;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
