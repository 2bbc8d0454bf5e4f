/*
 * Holds a constraint root and two MaterialTextView fields. The constructor takes a third text
 * view, label, between them and drops it.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class TwoLabelsBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MaterialTextView primaryText;

    public final MaterialTextView secondaryText;

    /**
     * All three text parameters share one type, so primaryText must come first and secondaryText
     * last. label, in the middle, is ignored.
     */
    public TwoLabelsBinding(
        ConstraintLayout root,
        MaterialTextView primaryText,
        MaterialTextView label,
        MaterialTextView secondaryText
    ) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
