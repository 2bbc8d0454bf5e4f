/*
 * Holds an icon and one text in a LinearLayout row; each argument lands in the field of its type,
 * and getRoot returns the layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearImageTextHolder implements ViewBinding {

    public final ImageView iconView;

    public final android.widget.LinearLayout root;

    public final TextView titleView;


    public LinearImageTextHolder(
            android.widget.LinearLayout linearLayout,
            ImageView imageView,
            TextView textView) {
        this.root = linearLayout;
        this.iconView = imageView;
        this.titleView = textView;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
