/*
 * Uses a text view as the root and pairs it with a second text exposed as subtitleText.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {

    public final TextView rootView;

    public final TextView subtitleText;

    public TextPairBinding(
            TextView root,
            TextView subtitleText) {
        this.rootView = root;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
