/*
 * Pairs a card view with its footer button; getRoot hands back the card, which is the view a host
 * attaches or returns as the layout's content.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardButtonBinding implements ViewBinding {

    public final MaterialCardView rootView;

    public final MaterialButton footerButton;

    public CardButtonBinding(MaterialCardView rootView,
            MaterialButton footerButton) {
        this.rootView = rootView;
        this.footerButton = footerButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
