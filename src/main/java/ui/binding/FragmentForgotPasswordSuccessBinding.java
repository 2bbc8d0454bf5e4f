/*
 * Holds the views of the forgot-password success screen as public final fields, all set once by
 * the constructor. getRoot returns the frame layout, which is the root view that the ViewBinding
 * contract asks for.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_forgot_password_success, built by ForgotPasswordSuccessFragment.createBinding
 * (the same field order as FrameHolderBinding).
 */
public final class FragmentForgotPasswordSuccessBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ImageView ivLogo;
    /**
     * The toolbar is held as its own nested binding rather than as a single view, so its child
     * views are reached through it.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvDescription;
    public final TextView tvTitle;

    public FragmentForgotPasswordSuccessBinding(
            FrameLayout rootView,
            ImageView ivLogo,
            ToolbarBinding toolbar,
            TextView tvDescription,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
