/*
 * Shows a shimmer placeholder row under a paged list while a page is loading. Paging asks
 * displayLoadStateAsItem whether the row should exist. The holder is built straight from the
 * inflated layout and never rebinds anything, because the placeholder does not change with the
 * state.
 */
package app.orderdetails.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Objects
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemHistoryLoadStateBinding

class LoadingStateAdapter : LoadStateAdapter<LoadingStateAdapter.LoadStateViewHolder>() {

    /**
     * Error and NotLoading states give no row, so the placeholder disappears as soon as loading
     * ends.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = loadState is LoadState.Loading

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_history_load_state,
            parent,
            false
        )
        Objects.requireNonNull(itemView, "rootView")
        // The layout root must be a ShimmerFrameLayout, otherwise the cast throws; it fills both
        // binding slots because the root is also the shimmer view.
        val shimmerLayout = itemView as ShimmerFrameLayout
        return LoadStateViewHolder(ItemHistoryLoadStateBinding(shimmerLayout, shimmerLayout))
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
    }

    class LoadStateViewHolder(binding: ItemHistoryLoadStateBinding) : RecyclerView.ViewHolder(binding.root)
}
