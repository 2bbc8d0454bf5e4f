package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class ImageOnlyBinding implements ViewBinding {

    /**
     * The whole layout is this one ImageView, which getRoot returns as a plain View.
     */
    public final ImageView root;

    public ImageOnlyBinding(
        ImageView root
    ) {
        this.root = root;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
