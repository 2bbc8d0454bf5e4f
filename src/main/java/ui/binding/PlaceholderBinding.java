/*
 * Wraps a linear root; the message text passed to the constructor is not exposed, so only getRoot
 * is available.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {

    public final LinearLayout rootView;

    public PlaceholderBinding(
            LinearLayout root,
            TextView message) {
        this.rootView = root;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
