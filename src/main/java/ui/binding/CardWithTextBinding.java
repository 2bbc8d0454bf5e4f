/*
 * Keeps final references to a card layout's frame root, header, card, linear content, label and
 * footer, as passed by the caller. getRoot returns the frame.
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
public final class CardWithTextBinding implements ViewBinding {

    public final FrameLayout root;

    public final TextView header;

    public final MaterialCardView card;

    public final LinearLayout content;

    public final TextView label;

    public final TextView footer;

    /**
     * header, label and footer are all TextView and are told apart only by position. The caller's
     * argument order decides which view each field names.
     */
    public CardWithTextBinding(
        FrameLayout root,
        TextView header,
        MaterialCardView card,
        LinearLayout content,
        TextView label,
        TextView footer
    ) {
        this.root = root;
        this.header = header;
        this.card = card;
        this.content = content;
        this.label = label;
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
