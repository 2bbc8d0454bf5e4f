/*
 * Gathers a profile header's views under a linear root. The constructor takes seventeen arguments
 * but keeps only ten as fields. appBar, avatarContainer, barrier, toolbarLayout, body, toolbar and
 * textView are accepted and dropped. The kept views are two image buttons, four text views, two
 * plain views, a frame container and the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class ProfileHeaderBinding implements ViewBinding {

    public final LinearLayout root;

    public final View divider;

    /**
     * backButton and menuButton are both ImageButton, so they are distinguished only by their
     * order in the constructor call.
     */
    public final ImageButton backButton;

    public final TextView title;

    public final ImageButton menuButton;

    public final TextView subtitle;

    public final View separator;

    public final FrameLayout container;

    public final TextView caption;

    public final TextView footer;

    /**
     * Five parameters are TextView and two are plain View. A caller that shifts an argument by one
     * position still compiles, but could bind caption to the view meant for textView.
     */
    public ProfileHeaderBinding(
        LinearLayout root,
        AppBarLayout appBar,
        FragmentContainerView avatarContainer,
        Barrier barrier,
        View divider,
        ImageButton backButton,
        TextView title,
        ImageButton menuButton,
        TextView subtitle,
        CollapsingToolbarLayout toolbarLayout,
        CoordinatorLayout body,
        View separator,
        FrameLayout container,
        Toolbar toolbar,
        TextView textView,
        TextView caption,
        TextView footer
    ) {
        this.root = root;
        this.divider = divider;
        this.backButton = backButton;
        this.title = title;
        this.menuButton = menuButton;
        this.subtitle = subtitle;
        this.separator = separator;
        this.container = container;
        this.caption = caption;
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
