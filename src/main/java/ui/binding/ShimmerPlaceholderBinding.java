package ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class ShimmerPlaceholderBinding implements ViewBinding {

    public final ShimmerFrameLayout root;

    /**
     * Root is itself the ShimmerFrameLayout, so the shimmer is driven through root; getRoot
     * exposes it as a plain View.
     */
    public ShimmerPlaceholderBinding(
        ShimmerFrameLayout root,
        ShimmerFrameLayout placeholderShimmerLayout
    ) {
        this.root = root;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
