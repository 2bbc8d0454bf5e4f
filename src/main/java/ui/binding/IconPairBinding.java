package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class IconPairBinding implements ViewBinding {

    /**
     * root and ivIconSecondary are both ImageViews passed by position, so swapping the arguments
     * compiles but exchanges the two icons.
     */
    public final ImageView root;

    @SuppressWarnings("unused")
    public final ImageView ivIconSecondary;

    public IconPairBinding(
        ImageView root,
        ImageView ivIconSecondary
    ) {
        this.root = root;
        this.ivIconSecondary = ivIconSecondary;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
