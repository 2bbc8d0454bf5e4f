/*
 * Holds the views of the forgot-password layout as public final fields, each set once by the
 * constructor from views the caller has already found; getRoot hands back the ScrollView stored as
 * rootView, which wraps every other view of the screen.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_forgot_password, built by ForgotPasswordFragment.createBinding (the same field
 * order as FormBinding).
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {

    public final ScrollView rootView;
    public final Button btnSendNewPassword;
    public final TextInputEditText etEmail;
    public final LinearLayout inputsContainer;
    public final ImageView ivLogo;
    public final FrameLayout loadingContainer;
    public final TextInputLayout tilEmail;
    /**
     * The toolbar is a nested ToolbarBinding rather than a View, so its own views are reached
     * through that binding's fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvDescription;

    /**
     * Arguments come in the same order as the fields; the constructor does no lookup and no null
     * check, so it stores exactly what the caller passes.
     */
    public FragmentForgotPasswordBinding(
            ScrollView rootView,
            Button btnSendNewPassword,
            TextInputEditText etEmail,
            LinearLayout inputsContainer,
            ImageView ivLogo,
            FrameLayout loadingContainer,
            TextInputLayout tilEmail,
            ToolbarBinding toolbar,
            TextView tvDescription) {
        this.rootView = rootView;
        this.btnSendNewPassword = btnSendNewPassword;
        this.etEmail = etEmail;
        this.inputsContainer = inputsContainer;
        this.ivLogo = ivLogo;
        this.loadingContainer = loadingContainer;
        this.tilEmail = tilEmail;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
