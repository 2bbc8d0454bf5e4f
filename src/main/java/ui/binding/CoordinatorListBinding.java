/*
 * Exposes a coordinator root, its recycler list and the swipe-refresh wrapper, and getRoot returns
 * the coordinator.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorListBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Takes seven views but keeps only root, recyclerView and refreshLayout; the app bar,
     * collapsing toolbar, inner coordinator and toolbar are not exposed here, so code that needs
     * them must look them up from getRoot().
     */
    public CoordinatorListBinding(
            CoordinatorLayout root,
            AppBarLayout toolbarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout,
            CoordinatorLayout rootLayout,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout,
            Toolbar toolbar) {
        this.rootView = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
