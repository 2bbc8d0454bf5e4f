/*
 * Finds three child views of an already inflated row and wraps them with the root in one binding.
 * The static bind is the only place that looks views up; the constructor only stores them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.obdavo.app.partner.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView avatar;

    public final TextView badge;

    public final TextView title;

    public ListItemBinding(
            LinearLayout root,
            ImageView avatar,
            TextView badge,
            TextView title) {
        this.rootView = root;
        this.avatar = avatar;
        this.badge = badge;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up ivIcon, tvCount and tvTitle and stores them as avatar, badge and title. rootView
     * must be a LinearLayout, because the cast at the return fails otherwise.
     */
    public static ListItemBinding bind(View rootView) {
        int id;
        // id always holds the ID last looked up, so a break out of this block leaves it pointing
        // at the first missing view, and later lookups are skipped.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = (TextView) rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The block returns only when all three views were found; falling past it means one
            // was null.
            return new ListItemBinding((LinearLayout) rootView, ivIcon, tvCount, tvTitle);
        }
        // getResourceName gives the package:type/entry form, e.g. a missing tvCount yields
        // "Missing required view with ID: <package>:id/tvCount".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
