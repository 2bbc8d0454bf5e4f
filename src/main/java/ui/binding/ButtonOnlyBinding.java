package ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class ButtonOnlyBinding implements ViewBinding {

    /**
     * Root is kept as a plain View, so any layout type can hold the button; neither field is
     * null-checked.
     */
    public final View root;

    public final MaterialButton button;

    public ButtonOnlyBinding(
        View root,
        MaterialButton button
    ) {
        this.root = root;
        this.button = button;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
