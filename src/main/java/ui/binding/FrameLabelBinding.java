/*
 * Pairs a frame root with the single text view it holds, exposed as glyphText.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final TextView glyphText;

    public FrameLabelBinding(
            FrameLayout root,
            TextView glyphText) {
        this.rootView = root;
        this.glyphText = glyphText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
