/*
 * Holds the main screen's views: a drawer with a navigation list, a frame hosting navigation
 * content, a swipe-refresh wrapper, and a toolbar with primary and secondary texts.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {

    /**
     * Typed as plain View, so the root can be any view class and callers must not assume a layout
     * type.
     */
    public final View rootView;

    public final DrawerLayout drawer;

    public final RecyclerView navigation;

    public final FrameLayout navigationHost;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final TextView toolbarPrimaryText;

    public final TextView toolbarSecondaryText;

    /**
     * toolbarPrimaryText and toolbarSecondaryText are both TextView and must be passed in that
     * order.
     */
    public MainScreenBinding(
            View root,
            DrawerLayout drawer,
            RecyclerView navigation,
            FrameLayout navigationHost,
            SwipeRefreshLayout refreshLayout,
            Toolbar toolbar,
            TextView toolbarPrimaryText,
            TextView toolbarSecondaryText) {
        this.rootView = root;
        this.drawer = drawer;
        this.navigation = navigation;
        this.navigationHost = navigationHost;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.toolbarPrimaryText = toolbarPrimaryText;
        this.toolbarSecondaryText = toolbarSecondaryText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
