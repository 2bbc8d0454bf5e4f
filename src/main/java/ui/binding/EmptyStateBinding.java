package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ua.obdavo.app.partner.R;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class EmptyStateBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MaterialButton retryButton;

    public EmptyStateBinding(
        ConstraintLayout root,
        TextView tvText,
        TextView tvTitle,
        MaterialButton retryButton
    ) {
        this.root = root;
        this.retryButton = retryButton;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the given {@code View}, assigning all relevant object references to it and it's children.
     *
     * @param rootView   The {@link ConstraintLayout} to bind.
     * @return  A new {@code EmptyStateBinding} referencing the given {@link ConstraintLayout}.
     * @throws NullPointerException  If the {@link ConstraintLayout} doesn't have all required views.
     */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so after a break the message names the view that was not
        // found.
        int id;
        // Breaking out skips the return and reaches the throw; only when all three lookups succeed
        // is a binding built.
        missingId: {
        id = R.id.tvText;
        TextView tvText = rootView.findViewById(R.id.tvText);
        if (tvText == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            break missingId;
        }

        id = R.id.vRetryButton;
        MaterialButton vRetryButton = rootView.findViewById(R.id.vRetryButton);
        if (vRetryButton == null) {
            break missingId;
        }

        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new EmptyStateBinding((ConstraintLayout) rootView, tvText, tvTitle, vRetryButton);
        }
        // The resource name is resolved only when a view is missing, and the first missing one in
        // lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
