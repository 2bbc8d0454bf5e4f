package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class TwoTextBinding implements ViewBinding {

    /**
     * Both fields are TextViews taken by position, so swapping the constructor arguments compiles
     * but binds them the wrong way round.
     */
    public final TextView root;

    @SuppressWarnings("unused")
    public final TextView value;

    public TwoTextBinding(
        TextView root,
        TextView value
    ) {
        this.root = root;
        this.value = value;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
