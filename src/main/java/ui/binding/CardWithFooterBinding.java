/*
 * Groups the views of a card layout under a frame root: a title, the card, its linear content and
 * two text views. The constructor stores what it is given, and getRoot hands back the root frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class CardWithFooterBinding implements ViewBinding {

    public final FrameLayout root;

    public final TextView tvTitle;

    public final MaterialCardView card;

    public final LinearLayout content;

    public final TextView subtitle;

    public final TextView footer;

    /**
     * tvTitle, subtitle and footer are all TextView, so only their position in the call tells them
     * apart. The compiler will not catch a swap.
     */
    public CardWithFooterBinding(
        FrameLayout root,
        TextView tvTitle,
        MaterialCardView card,
        LinearLayout content,
        TextView subtitle,
        TextView footer
    ) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.card = card;
        this.content = content;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
