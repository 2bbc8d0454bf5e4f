/*
 * Holds a linear row with a title and a message text.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView message;

    public final TextView title;

    /**
     * Three TextView parameters sit in a row; subtitle is accepted but not kept, so message and
     * title must stay first and last.
     */
    public TwoTextRowBinding(
            LinearLayout root,
            TextView message,
            TextView subtitle,
            TextView title) {
        this.rootView = root;
        this.message = message;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
