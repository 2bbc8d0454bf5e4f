/*
 * Gathers the views of a detail screen under a linear root: title and description texts, a legend
 * view, a form view with its frame container, a sort switch, a toolbar title, and a swipe-refresh
 * wrapper around a recycler list. Two nested binding objects stand for included sub-layouts and
 * are kept as bindings rather than views. Everything is set once in the constructor, and getRoot
 * returns the linear root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final View catLegend;

    public final TextView entityDescription;

    public final TextView entityTitle;

    public final View form;

    public final FrameLayout formContainer;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public final SwitchMaterial sortSwitch;

    public final TextView toolbarTitle;

    /**
     * Nested binding, not a view, so the views of that sub-layout are reached through this object.
     */
    public final ErrorStateBinding topActionBar;

    /**
     * Second nested binding, stored as given like topActionBar.
     */
    public final EmptyStateBinding topActionFrame;

    /**
     * Takes nineteen views but keeps twelve; the app bar, toolbar frame, collapsing layout,
     * coordinator, form divider, scroll wrapper and toolbar are not exposed. entityDescription
     * comes before entityTitle and both are TextView, so a swap compiles silently.
     */
    public DetailScreenBinding(
            LinearLayout root,
            AppBarLayout toolbar,
            FragmentContainerView toolbarFrame,
            View catLegend,
            TextView entityDescription,
            TextView entityTitle,
            CollapsingToolbarLayout expandableLayout,
            CoordinatorLayout coordinatorLayout,
            View formDivider,
            View form,
            FrameLayout formContainer,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            NestedScrollView scrollWrapper,
            SwitchMaterial sortSwitch,
            Toolbar toolbarLayout,
            TextView toolbarTitle,
            ErrorStateBinding topActionBar,
            EmptyStateBinding topActionFrame) {
        this.rootView = root;
        this.catLegend = catLegend;
        this.entityDescription = entityDescription;
        this.entityTitle = entityTitle;
        this.form = form;
        this.formContainer = formContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.sortSwitch = sortSwitch;
        this.toolbarTitle = toolbarTitle;
        this.topActionBar = topActionBar;
        this.topActionFrame = topActionFrame;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
