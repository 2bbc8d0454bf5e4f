package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class SimpleLinearBinding implements ViewBinding {

    /**
     * The layout is a single LinearLayout with no bound children; getRoot returns it.
     */
    public final LinearLayout root;

    public SimpleLinearBinding(
        LinearLayout root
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
