/*
 * Holds a dialog layout's cancel and confirm buttons, a RadioGroup with four radio buttons and a
 * hint text, all under a constraint root. Each is stored as passed.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class RadioDialogBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final Button cancelButton;

    public final Button confirmButton;

    /**
     * optionOne through optionFour are held independently of optionsGroup. Nothing here ties them
     * to the group or to each other.
     */
    public final RadioGroup optionsGroup;

    public final MaterialRadioButton optionOne;

    public final MaterialRadioButton optionTwo;

    public final MaterialRadioButton optionThree;

    public final MaterialRadioButton optionFour;

    public final TextView hint;

    /**
     * cancelButton and confirmButton share the Button type, and the four options share
     * MaterialRadioButton. Their order at the call site alone decides which field gets which view.
     */
    public RadioDialogBinding(
        ConstraintLayout root,
        Button cancelButton,
        Button confirmButton,
        RadioGroup optionsGroup,
        MaterialRadioButton optionOne,
        MaterialRadioButton optionTwo,
        MaterialRadioButton optionThree,
        MaterialRadioButton optionFour,
        TextView hint
    ) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.optionsGroup = optionsGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.hint = hint;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
