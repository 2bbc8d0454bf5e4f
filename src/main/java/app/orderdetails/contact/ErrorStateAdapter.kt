/*
 * Shows a single retry row under a paged list while its load state is an error. Paging calls
 * displayLoadStateAsItem to decide whether the row exists. onCreateViewHolder then inflates the
 * card and wires its refresh button, once per holder, to the retry callback passed in from
 * outside. Binding does nothing because the row looks the same for every error.
 */
package app.orderdetails.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemHistoryErrorStateBinding

class ErrorStateAdapter(
    private val onRetryClick: () -> Unit
) : LoadStateAdapter<ErrorStateAdapter.ErrorViewHolder>() {

    /**
     * Only LoadState.Error produces an item, so Loading and NotLoading states show no row here.
     */
    override fun displayLoadStateAsItem(loadState: LoadState) = loadState is LoadState.Error

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ErrorViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_history_error_state,
            parent,
            false
        )
        // The binding is built by hand. A layout without btnRefresh fails at once with the
        // resource name in the message, and the root cast throws if the layout root is not a
        // MaterialCardView.
        val actionButton = itemView.findViewById<MaterialButton>(R.id.btnRefresh)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.btnRefresh)
            )
        return ErrorViewHolder(
            ItemHistoryErrorStateBinding(itemView as MaterialCardView, actionButton),
            onRetryClick
        )
    }

    override fun onBindViewHolder(holder: ErrorViewHolder, loadState: LoadState) {
    }

    class ErrorViewHolder(
        binding: ItemHistoryErrorStateBinding,
        onRetryClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once when the holder is created, not on each bind, because the
            // callback is the same for every error state.
            binding.btnRefresh.setOnClickListener(RetryClickListener(onRetryClick))
        }

        class RetryClickListener(
            private val onRetryClick: () -> Unit
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                onRetryClick.invoke()
            }
        }
    }
}
