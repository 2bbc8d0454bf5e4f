/*
 * Holds a constraint-layout row with title and details texts and a radio button.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class RadioItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView details;

    public final MaterialRadioButton rbAction;

    public final TextView title;

    /**
     * The parameter order (details, title, rbAction) differs from the field order, so callers must
     * pass title before the radio button.
     */
    public RadioItemBinding(
            ConstraintLayout root,
            TextView details,
            TextView title,
            MaterialRadioButton rbAction) {
        this.rootView = root;
        this.details = details;
        this.rbAction = rbAction;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
