/*
 * Keeps the views of a card block under a LinearLayout root that getRoot returns. The views are a
 * card, an icon, a list, a status button and a title.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ua.obdavo.app.partner.utils.widget.StatusButton;

public final class CardListHolder implements ViewBinding {

    public final MaterialCardView cardView;

    public final ImageView iconView;

    public final android.widget.LinearLayout root;

    public final RecyclerView recyclerView;

    public final StatusButton statusButton;

    public final TextView titleView;


    /**
     * Each argument is stored as given in the field of matching type, so the parameter order is
     * the whole contract with the caller.
     */
    public CardListHolder(
            android.widget.LinearLayout linearLayout,
            MaterialCardView materialCardView,
            ImageView imageView,
            RecyclerView recyclerView,
            StatusButton statusButton,
            TextView textView) {
        this.root = linearLayout;
        this.cardView = materialCardView;
        this.iconView = imageView;
        this.recyclerView = recyclerView;
        this.statusButton = statusButton;
        this.titleView = textView;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
