/*
 * Holds a navigation bar's constraint root, its custom navigation view, the linear container of
 * items, an icon and a title. The constructor also takes three RocketNavigationItemView items but
 * stores none of them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.obdavo.app.partner.utils.widget.RocketNavigationItemView;
import ua.obdavo.app.partner.utils.widget.RocketNavigationView;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class NavigationBarBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RocketNavigationView navigationView;
    public final LinearLayout itemsContainer;

    public final ImageView icon;

    public final TextView title;

    /**
     * The three item parameters share one type, so the compiler cannot check their order. Because
     * they are discarded, passing null for them changes nothing here.
     */
    public NavigationBarBinding(
        ConstraintLayout root,
        RocketNavigationView navigationView,
        LinearLayout itemsContainer,
        ImageView icon,
        RocketNavigationItemView firstItem,
        RocketNavigationItemView secondItem,
        RocketNavigationItemView thirdItem,
        TextView title
    ) {
        this.root = root;
        this.navigationView = navigationView;
        this.itemsContainer = itemsContainer;
        this.icon = icon;
        this.title = title;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
