/*
 * Wraps a shimmer root; the second shimmer argument is not stored, so only the root is reachable.
 */
package ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {

    public final ShimmerFrameLayout rootView;

    public ShimmerBinding(
            ShimmerFrameLayout root,
            ShimmerFrameLayout shimmer) {
        this.rootView = root;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
