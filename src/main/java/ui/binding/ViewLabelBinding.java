/*
 * Pairs a root of any view type with a text view exposed as glyphText.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewLabelBinding implements ViewBinding {

    public final View rootView;

    public final TextView glyphText;

    public ViewLabelBinding(
            View root,
            TextView glyphText) {
        this.rootView = root;
        this.glyphText = glyphText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
