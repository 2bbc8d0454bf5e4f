package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ua.obdavo.app.partner.R;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class ToolbarBinding implements ViewBinding {

    /**
     * Root stays a plain View, so this binding works whatever layout type wraps the toolbar.
     */
    public final View root;

    @SuppressWarnings("unused")
    public final Toolbar toolbar;

    public ToolbarBinding(
        View root,
        Toolbar toolbar
    ) {
        this.root = root;
        this.toolbar = toolbar;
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
     * @param rootView   The {@code View} to bind.
     * @return  A new {@code ToolbarBinding} referencing the given {@code View}.
     * @throws NullPointerException  If the {@code View} doesn't have all required views.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Set before the lookup, so the failure path can report which ID was absent.
        int id;
        missingId: {
        id = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            break missingId;
        }

        // No cast is needed here because root is untyped, so only a missing toolbar makes bind
        // fail.
        return new ToolbarBinding(rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
