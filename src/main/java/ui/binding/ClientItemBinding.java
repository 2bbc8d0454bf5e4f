package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.obdavo.app.partner.R;

/**
 * @see ViewBinding for general binding documentation.
 */
@SuppressWarnings("NullableProblems")
public final class ClientItemBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView clientName;

    public final TextView notes;

    public ClientItemBinding(
        LinearLayout root,
        ImageView ivIcon,
        TextView clientName,
        TextView notes
    ) {
        this.root = root;
        this.clientName = clientName;
        this.notes = notes;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the provided view by locating its child views.
     *
     * @param rootView The root view to bind.
     * @return A fully-initialized {@code ClientItemBinding}.
     * @throws NullPointerException If any required view is missing.
     */
    @NonNull
    public static ClientItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup and passed to findViewById itself, so the reported ID always
        // matches the view that was not found.
        int resId;

        // Any break lands after this block and throws. Lookups run in order, so only the first
        // missing view is reported.
        missing: {
        resId = R.id.ivIcon;
        ImageView ivIcon = rootView.findViewById(resId);
        if (ivIcon == null) {
            break missing;
        }

        resId = R.id.tvClientName;
        TextView tvClientName = rootView.findViewById(resId);
        if (tvClientName == null) {
            break missing;
        }

        resId = R.id.tvNotes;
        TextView tvNotes = rootView.findViewById(resId);
        if (tvNotes == null) {
            break missing;
        }

        // The cast throws ClassCastException if rootView is not a LinearLayout.
        return new ClientItemBinding(
            (LinearLayout) rootView,
            ivIcon,
            tvClientName,
            tvNotes
        );
        }
        String missingResource = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingResource);
    }
}
