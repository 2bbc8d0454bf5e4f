package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class EmptyFrameBinding implements ViewBinding {

    /**
     * The layout is a single FrameLayout with no bound children; root is the whole binding.
     */
    public final FrameLayout root;

    public EmptyFrameBinding(
        FrameLayout root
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
