/*
 * Groups ready-made references to a coordinator root and the views inside it: an empty-state
 * layout with a reload button, a swipe-refresh wrapper around a recycler list, and a nested
 * toolbar binding. Callers reach those views through one object instead of repeated lookups.
 * Nothing here inflates or finds views; the constructor only stores what it is given.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final LinearLayout emptyState;

    public final MaterialButton reloadButton;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbarBinding;

    /**
     * Each argument is stored as given, with no null or type check, so whoever builds this binding
     * must pass views from the same inflated layout.
     */
    public ButtonListBinding(
            CoordinatorLayout root,
            LinearLayout emptyState,
            MaterialButton reloadButton,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            ToolbarBinding toolbarBinding) {
        this.rootView = root;
        this.emptyState = emptyState;
        this.reloadButton = reloadButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
