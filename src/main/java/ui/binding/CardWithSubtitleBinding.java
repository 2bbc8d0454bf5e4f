/*
 * Keeps final references to a card layout's views: a frame root, a title, the card, its linear
 * content and a subtitle. Each is stored exactly as the caller passes it in.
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
public final class CardWithSubtitleBinding implements ViewBinding {

    public final FrameLayout root;

    public final TextView tvTitle;

    public final MaterialCardView card;

    public final LinearLayout content;

    public final TextView subtitle;

    /**
     * tvTitle and subtitle are both TextView, so swapping them at the call site compiles silently.
     * No argument is checked for null.
     */
    public CardWithSubtitleBinding(
        FrameLayout root,
        TextView tvTitle,
        MaterialCardView card,
        LinearLayout content,
        TextView subtitle
    ) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.card = card;
        this.content = content;
        this.subtitle = subtitle;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
