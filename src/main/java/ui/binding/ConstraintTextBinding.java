/*
 * Holds a constraint-layout root with three text views, caption, content and tvInfo, as final
 * fields.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialTextView caption;

    public final MaterialTextView content;

    public final MaterialTextView tvInfo;

    /**
     * The three text parameters share a type, so their order at the call site alone decides which
     * field gets which view.
     */
    public ConstraintTextBinding(
            ConstraintLayout root,
            MaterialTextView caption,
            MaterialTextView content,
            MaterialTextView tvInfo) {
        this.rootView = root;
        this.caption = caption;
        this.content = content;
        this.tvInfo = tvInfo;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
