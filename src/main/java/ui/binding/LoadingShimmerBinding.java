package ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class LoadingShimmerBinding implements ViewBinding {

    public final ShimmerFrameLayout root;

    /**
     * The root is itself a ShimmerFrameLayout, so the shimmer effect is controlled through root;
     * getRoot exposes it as a plain View.
     */
    public LoadingShimmerBinding(
        ShimmerFrameLayout root,
        ShimmerFrameLayout loaderShimmerLayout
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
