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
public final class ErrorStateBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MaterialButton retryButton;

    public ErrorStateBinding(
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
     * @return  A new {@code ErrorStateBinding} referencing the given {@link ConstraintLayout}.
     * @throws NullPointerException  If the {@link ConstraintLayout} doesn't have all required views.
     */
    @NonNull
    public static ErrorStateBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break reports the ID of the first missing view.
        int id;
        // A break skips the return and falls to the throw; the constructor runs only when all
        // three views were found.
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

        // The cast throws ClassCastException if rootView is not a ConstraintLayout.
        return new ErrorStateBinding((ConstraintLayout) rootView, tvText, tvTitle, vRetryButton);
        }
        // getResourceName runs only on this failure path; the message carries the full resource
        // name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
