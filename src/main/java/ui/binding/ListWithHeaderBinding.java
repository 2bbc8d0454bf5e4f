/*
 * Holds a linear root, a nested OrderItemBinding for the header content and a RecyclerView of
 * items. Each is set once from the constructor arguments.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class ListWithHeaderBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * This is a nested binding: its own fields give access to the views it wraps, and this class
     * never touches them.
     */
    @SuppressWarnings("unused")
    public final OrderItemBinding content;

    public final RecyclerView items;

    public ListWithHeaderBinding(
        LinearLayout root,
        OrderItemBinding content,
        RecyclerView items
    ) {
        this.root = root;
        this.content = content;
        this.items = items;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
