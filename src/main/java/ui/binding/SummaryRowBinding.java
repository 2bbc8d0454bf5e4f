/*
 * Holds a linear row with a primary text, three text views named qrRaw, qrToken and tvFull, and a
 * uuid text.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SummaryRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView primaryText;

    public final MaterialTextView qrRaw;

    public final MaterialTextView qrToken;

    public final MaterialTextView tvFull;

    public final TextView uuid;

    /**
     * qrRaw, qrToken and tvFull share one type, so argument order alone decides which field
     * receives which view.
     */
    public SummaryRowBinding(
            LinearLayout root,
            TextView primaryText,
            MaterialTextView qrRaw,
            MaterialTextView qrToken,
            MaterialTextView tvFull,
            TextView uuid) {
        this.rootView = root;
        this.primaryText = primaryText;
        this.qrRaw = qrRaw;
        this.qrToken = qrToken;
        this.tvFull = tvFull;
        this.uuid = uuid;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
