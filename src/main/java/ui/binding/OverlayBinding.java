package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class OverlayBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Root is returned by getRoot as passed. The constructor makes no null checks, so a null root
     * makes getRoot return null.
     */
    public OverlayBinding(
        ConstraintLayout root,
        ImageView icon,
        TextView text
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
