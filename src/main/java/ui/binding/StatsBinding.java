/*
 * Holds a linear root with four text views (title, value, change, sub) and a badge text.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class StatsBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MaterialTextView tvTitle;

    public final MaterialTextView tvValue;

    public final MaterialTextView tvChange;

    public final MaterialTextView tvSub;

    public final TextView tvBadge;

    /**
     * Four consecutive MaterialTextView parameters rely on position alone, so keep the tvTitle,
     * tvValue, tvChange, tvSub order.
     */
    public StatsBinding(LinearLayout rootView, MaterialTextView tvTitle,
            MaterialTextView tvValue, MaterialTextView tvChange,
            MaterialTextView tvSub, TextView tvBadge) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.tvChange = tvChange;
        this.tvSub = tvSub;
        this.tvBadge = tvBadge;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
