/*
 * Holds an icon with a title and a subtitle in a LinearLayout row, which getRoot returns as the
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRowHolder implements ViewBinding {

    public final ImageView iconView;

    public final android.widget.LinearLayout root;

    public final TextView subtitleView;

    public final TextView titleView;


    /**
     * The first TextView argument becomes titleView and the second becomes subtitleView; they
     * share a type, so only their order tells them apart.
     */
    public ImageTextRowHolder(
            android.widget.LinearLayout linearLayout,
            ImageView imageView,
            TextView textView,
            TextView textView2) {
        this.root = linearLayout;
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
