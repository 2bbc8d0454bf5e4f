package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class SingleTextBinding implements ViewBinding {

    /**
     * The whole layout is this one TextView, so root and the only bound view are the same object.
     */
    public final TextView root;

    public SingleTextBinding(
        TextView root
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
