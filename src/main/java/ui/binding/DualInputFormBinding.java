/*
 * Holds a two-field input form inside a frame root: amount and title text fields with their
 * wrapping input layouts, add and skip buttons, and a frame for messages. getRoot returns the
 * frame root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class DualInputFormBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final Button btnAdd;

    public final Button btnSkip;

    public final TextInputEditText editAmount;

    public final TextInputEditText editTitle;

    public final FrameLayout messageFrame;

    public final TextInputLayout layAmount;

    public final TextInputLayout layTitle;

    /**
     * Three same-typed pairs (btnAdd/btnSkip, editAmount/editTitle, layAmount/layTitle) rely on
     * argument position alone. The buttons layout, fields layout and header image are accepted but
     * not exposed.
     */
    public DualInputFormBinding(
            FrameLayout root,
            Button btnAdd,
            Button btnSkip,
            LinearLayout buttonsLayout,
            TextInputEditText editAmount,
            TextInputEditText editTitle,
            LinearLayout fieldsLayout,
            ImageView headerImage,
            FrameLayout messageFrame,
            TextInputLayout layAmount,
            TextInputLayout layTitle) {
        this.rootView = root;
        this.btnAdd = btnAdd;
        this.btnSkip = btnSkip;
        this.editAmount = editAmount;
        this.editTitle = editTitle;
        this.messageFrame = messageFrame;
        this.layAmount = layAmount;
        this.layTitle = layTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
