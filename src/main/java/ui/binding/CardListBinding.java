/*
 * Holds a linear root and the card, bottom divider, icon, title text and recycler list inside it.
 * Each view is a final field set once by the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MaterialCardView card;

    public final View dividerBottom;

    public final ImageView ivIcon;

    public final RecyclerView recyclerView;

    public final TextView tvTitle;

    /**
     * Arguments are stored unchecked and never reassigned, so a fresh binding is needed whenever
     * the layout is inflated again.
     */
    public CardListBinding(LinearLayout rootView, MaterialCardView card,
            View dividerBottom, ImageView ivIcon,
            RecyclerView recyclerView, TextView tvTitle) {
        this.rootView = rootView;
        this.card = card;
        this.dividerBottom = dividerBottom;
        this.ivIcon = ivIcon;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
