/*
 * Keeps final references to a frame root, a progress bar and a text view, exactly as passed to the
 * constructor. The constructor checks none of them.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class LoadingOverlayBinding implements ViewBinding {

    public final FrameLayout root;

    @SuppressWarnings("unused")
    public final ProgressBar loader;

    @SuppressWarnings("unused")
    public final TextView text;

    /**
     * Both loader and text are stored even though nothing in this class reads them. root is the
     * only view that getRoot exposes.
     */
    public LoadingOverlayBinding(
        FrameLayout root,
        ProgressBar loader,
        TextView text
    ) {
        this.root = root;
        this.loader = loader;
        this.text = text;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
