/*
 * Exposes a coordinator root with an extended add button and a swipe-refresh wrapper around a
 * recycler list.
 */
package ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding2 implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final ExtendedFloatingActionButton addButton;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    /**
     * Stores every argument as given, with no checks; the fields stay fixed for the binding's
     * lifetime.
     */
    public ListScreenBinding2(
            CoordinatorLayout root,
            ExtendedFloatingActionButton addButton,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView) {
        this.rootView = root;
        this.addButton = addButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
