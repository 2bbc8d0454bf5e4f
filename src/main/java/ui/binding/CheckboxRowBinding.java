/*
 * Holds a frame root with a checkbox and three text views (title, value, footer), giving callers
 * direct field access to each.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CheckboxRowBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final MaterialCheckBox checkbox;

    public final MaterialTextView footer;

    public final MaterialTextView title;

    public final MaterialTextView value;

    /**
     * footer, title and value share one type, so the compiler cannot catch them passed out of
     * order; the fields take exactly the views in these positions.
     */
    public CheckboxRowBinding(
            FrameLayout root,
            MaterialCheckBox checkbox,
            MaterialTextView footer,
            MaterialTextView title,
            MaterialTextView value) {
        this.rootView = root;
        this.checkbox = checkbox;
        this.footer = footer;
        this.title = title;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
