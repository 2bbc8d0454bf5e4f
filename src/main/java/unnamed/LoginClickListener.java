/*
 * Click handler for the login screen: kind 0 reads the state from the fragment's view model, and
 * kind 1 opens the forgot-password destination through the fragment's NavController.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import ua.obdavo.app.partner.R;
import ua.obdavo.app.partner.ui.login.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LoginFragment fragment = (LoginFragment) this.fragment;
                int index = LoginFragment.ZERO_INDEX;
                fragment.getViewModel().getState();
                break;
            }
            // Navigates with an empty Bundle and null NavOptions, so the destination gets no
            // arguments. findNavController throws if the fragment is not inside a navigation host.
            case 1: {
                // Navigates to the forgot-password screen.
                androidx.navigation.fragment.NavHostFragment.findNavController((LoginFragment) this.fragment).navigate(R.id.to_forgotPasswordFragment, new Bundle(), null);
                break;
            }
            default:
                throw null;
        }
    }

    public LoginClickListener(int kind, Object fragment) { this.kind = kind; this.fragment = fragment; }
}
