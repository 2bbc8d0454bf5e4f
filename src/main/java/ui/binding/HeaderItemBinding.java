/*
 * Holds a constraint-rooted item's icon and two text views as final fields, set once by the
 * constructor. No lookup or null check happens here.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class HeaderItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final MaterialTextView title;

    public final MaterialTextView subtitle;

    /**
     * title and subtitle share the MaterialTextView type, so their order at the call site is the
     * only thing keeping them apart.
     */
    public HeaderItemBinding(
        ConstraintLayout root,
        ImageView icon,
        MaterialTextView title,
        MaterialTextView subtitle
    ) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
