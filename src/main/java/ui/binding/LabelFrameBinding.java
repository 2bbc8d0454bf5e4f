package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class LabelFrameBinding implements ViewBinding {

    /**
     * Root is the FrameLayout returned by getRoot; label is the TextView passed alongside it,
     * stored unchecked.
     */
    public final FrameLayout root;

    public final TextView label;

    public LabelFrameBinding(
        FrameLayout root,
        TextView label
    ) {
        this.root = root;
        this.label = label;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
