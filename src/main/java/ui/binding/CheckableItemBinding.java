/*
 * Bundles a checkable row: a linear root holding a checkbox, an image, and text views for price,
 * title, badge, description and a zoom label. Code fills these fields directly, and getRoot
 * returns the row for attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MaterialCheckBox checkbox;

    public final ImageView image;

    public final MaterialTextView price;

    public final MaterialTextView title;

    public final MaterialTextView tvBadge;

    public final MaterialTextView tvDescription;

    public final TextView tvZoom;

    /**
     * Four parameters in a row share the MaterialTextView type (price, title, tvBadge,
     * tvDescription), so swapping two still compiles but shows text in the wrong view; keep call
     * sites in this order.
     */
    public CheckableItemBinding(
            LinearLayout root,
            MaterialCheckBox checkbox,
            ImageView image,
            MaterialTextView price,
            MaterialTextView title,
            MaterialTextView tvBadge,
            MaterialTextView tvDescription,
            TextView tvZoom) {
        this.rootView = root;
        this.checkbox = checkbox;
        this.image = image;
        this.price = price;
        this.title = title;
        this.tvBadge = tvBadge;
        this.tvDescription = tvDescription;
        this.tvZoom = tvZoom;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
