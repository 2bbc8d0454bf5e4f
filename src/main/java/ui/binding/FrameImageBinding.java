/*
 * Holds a frame root with an image, a menu button image, and title and subtitle texts.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final ImageView imageView;

    public final ImageView menuButton;

    public final TextView subtitle;

    public final TextView title;

    /**
     * imageView and menuButton share a type, as do subtitle and title, so argument position alone
     * decides which field gets which view.
     */
    public FrameImageBinding(
            FrameLayout root,
            ImageView imageView,
            ImageView menuButton,
            TextView subtitle,
            TextView title) {
        this.rootView = root;
        this.imageView = imageView;
        this.menuButton = menuButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
