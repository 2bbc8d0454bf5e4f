/*
 * Gathers the views of a full screen built on a CoordinatorLayout. These are a toolbar, a list, a
 * container frame, an action button, a divider and three texts, and the coordinator is the root
 * that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ToolbarScreenHolder implements ViewBinding {

    public final MaterialButton actionButton;

    public final FrameLayout containerView;

    public final View divider;

    public final CoordinatorLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView subtitleView;

    public final Toolbar toolbar;

    public final TextView titleView;

    public final TextView footerView;


    /**
     * Views are bound by position. The third argument, a plain View, becomes divider, and the
     * three TextView arguments fill titleView, subtitleView and footerView in that order.
     */
    public ToolbarScreenHolder(
            CoordinatorLayout view,
            LinearLayout linearLayout,
            View view3,
            MaterialButton materialButton,
            FrameLayout frameLayout,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView textView,
            TextView textView2,
            TextView textView3) {
        this.rootView = view;
        this.divider = view3;
        this.actionButton = materialButton;
        this.containerView = frameLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.footerView = textView3;
    }

    /**
     * Returns the CoordinatorLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
