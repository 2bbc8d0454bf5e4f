/*
 * Collects a list screen's views: a constraint root, title, container, list, button, toolbar and
 * two nested bindings for state views. The constructor also takes an app bar but keeps no field
 * for it. The nested bindings expose their own views through their fields, so
 * emptyState.retryButton, for example, reaches a button through the nested binding.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class ListScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final MaterialTextView title;

    public final FrameLayout container;

    public final RecyclerView list;

    public final ErrorStateBinding emptyState;

    public final MaterialButton button;

    public final EmptyStateBinding errorState;

    @SuppressWarnings("unused")
    public final Toolbar toolbar;

    /**
     * Each parameter maps one to one onto a field except appBar, which is read nowhere. None of
     * the arguments is null-checked.
     */
    public ListScreenBinding(
        ConstraintLayout root,
        AppBarLayout appBar,
        MaterialTextView title,
        FrameLayout container,
        RecyclerView list,
        ErrorStateBinding emptyState,
        MaterialButton button,
        EmptyStateBinding errorState,
        Toolbar toolbar
    ) {
        this.root = root;
        this.title = title;
        this.container = container;
        this.list = list;
        this.emptyState = emptyState;
        this.button = button;
        this.errorState = errorState;
        this.toolbar = toolbar;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
