/*
 * Holds a linear row with an avatar image, a chevron image and a name text.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView avatar;

    public final ImageView chevron;

    public final TextView name;

    /**
     * routeRow is accepted but not kept; avatar and chevron share a type, so their order matters.
     */
    public IconRowBinding(
            LinearLayout root,
            ImageView avatar,
            ImageView chevron,
            TextView name,
            LinearLayout routeRow) {
        this.rootView = root;
        this.avatar = avatar;
        this.chevron = chevron;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
