/*
 * Exposes a coordinator root with an extended floating action button and a swipe-refresh wrapper
 * around a recycler list.
 */
package ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class FabListBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final ExtendedFloatingActionButton fabAdd;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    /**
     * Stores each argument unchecked; a null passed here stays null in the field.
     */
    public FabListBinding(
            CoordinatorLayout root,
            ExtendedFloatingActionButton fabAdd,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView) {
        this.rootView = root;
        this.fabAdd = fabAdd;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
