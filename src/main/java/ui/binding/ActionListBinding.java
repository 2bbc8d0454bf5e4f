/*
 * Holds final references to a frame-rooted layout's two buttons, image, three inner frames and
 * list, all supplied by the caller through the constructor. Nothing here looks views up or checks
 * them for null, and each field keeps exactly what was passed.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class ActionListBinding implements ViewBinding {

    public final FrameLayout root;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final FrameLayout panel;

    public final ImageView image;

    public final FrameLayout overlay;

    public final FrameLayout placeholder;

    public final RecyclerView list;

    /**
     * The argument order matters because several parameters share the type FrameLayout. Swapping
     * panel, overlay and placeholder still compiles, but binds the wrong views to those fields.
     */
    public ActionListBinding(
        FrameLayout root,
        MaterialButton primaryButton,
        MaterialButton secondaryButton,
        FrameLayout panel,
        ImageView image,
        FrameLayout overlay,
        FrameLayout placeholder,
        RecyclerView list
    ) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.panel = panel;
        this.image = image;
        this.overlay = overlay;
        this.placeholder = placeholder;
        this.list = list;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
