/*
 * Keeps an icon, a title and a subtitle under a plain View root that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextsHolder implements ViewBinding {

    public final ImageView iconView;

    public final View root;

    public final TextView subtitleView;

    public final TextView titleView;


    /**
     * iconView is taken from the second ImageView argument, and the TextView arguments fill
     * titleView and then subtitleView by position.
     */
    public ImageTextsHolder(
            View view,
            ImageView imageView,
            ImageView imageView2,
            TextView textView,
            TextView textView2) {
        this.root = view;
        this.iconView = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
