/*
 * Holds a linear root with an image and two texts, headline and title.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView imageView;

    public final TextView headline;

    public final TextView title;

    /**
     * headline precedes title and both are TextView, so a swap compiles but shows each text in the
     * wrong view.
     */
    public ImageTextBinding(
            LinearLayout root,
            ImageView imageView,
            TextView headline,
            TextView title) {
        this.rootView = root;
        this.imageView = imageView;
        this.headline = headline;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
