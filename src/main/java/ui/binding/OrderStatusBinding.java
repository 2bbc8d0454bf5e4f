/*
 * Keeps a plain View root with an avatar image, a custom StatusButton and a status text. Each is
 * assigned once from the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ua.obdavo.app.partner.utils.widget.StatusButton;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class OrderStatusBinding implements ViewBinding {

    /**
     * The root is typed as View rather than a layout class, so callers that need layout-specific
     * calls must cast it themselves.
     */
    public final View root;

    public final ImageView avatar;

    public final StatusButton statusButton;

    public final TextView statusText;

    public OrderStatusBinding(
        View root,
        ImageView avatar,
        StatusButton statusButton,
        TextView statusText
    ) {
        this.root = root;
        this.avatar = avatar;
        this.statusButton = statusButton;
        this.statusText = statusText;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
