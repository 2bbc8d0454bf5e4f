/*
 * Shows SubMenuItem entries in a RecyclerView with one row layout per variant: a data row with
 * image, title and status button, a shimmer loading row, and an error row with a refresh button.
 * getItemViewType returns the layout resource id itself, and onCreateViewHolder switches on that
 * id to inflate the layout, find its views and wrap them in the matching holder. onBindViewHolder
 * fills data rows and attaches new click listeners, which reach the constructor lambdas through
 * the holders that store them. List updates go through ListAdapter using DIFF_CALLBACK.
 */
package app.di.factories.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.utils.widget.StatusButton
import ui.binding.ButtonOnlyBinding
import ui.binding.OrderStatusBinding
import ui.binding.ShimmerPlaceholderBinding
import u.a.a.a.v0.m.i1.l1
import java.util.Objects

/**
 * The adapter never calls onRetry or onSubMenuStatusChanged itself; it passes them to the holders
 * on creation, and the click listeners invoke them from there.
 */
class SubMenuAdapter(
    val onRetry: (parentId: Long) -> Unit,
    val onSubMenuStatusChanged: (parentId: Long, id: Long, ItemAvailability) -> Unit
) : ListAdapter<SubMenuItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * viewType is always one of the three layout ids produced by getItemViewType, so it is passed
     * straight to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.view_sub_menu_item -> {
                val root = inflater.inflate(viewType, parent, false)
                // Each required view is looked up by id, and a missing one throws
                // NullPointerException naming the resource, so a layout that loses a view fails on
                // the first inflate rather than on bind.
                val ivImage = root.findViewById<ImageView>(R.id.ivImage)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.ivImage)
                    )
                val statusButton = root.findViewById<StatusButton>(R.id.tvStatus)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.tvStatus)
                    )
                val statusText = root.findViewById<TextView>(R.id.tvTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle)
                    )
                DataViewHolder(
                    binding = OrderStatusBinding(
                        root,
                        ivImage,
                        statusButton,
                        statusText
                    ),
                    onSubMenuStatusChanged = onSubMenuStatusChanged
                )
            }

            R.layout.view_sub_menu_item_loading -> {
                val view = inflater.inflate(viewType, parent, false)
                Objects.requireNonNull(view, "rootView")
                // The loading layout's root must itself be a ShimmerFrameLayout, or this cast
                // throws ClassCastException; the same view is then given as both binding
                // arguments.
                val root: ShimmerFrameLayout = view as ShimmerFrameLayout
                LoadingViewHolder(
                    binding = ShimmerPlaceholderBinding(root, root)
                )
            }

            R.layout.view_sub_menu_item_error -> {
                val root = inflater.inflate(viewType, parent, false)
                val button = root.findViewById<MaterialButton>(R.id.btnRefresh)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.btnRefresh)
                    )
                ErrorViewHolder(
                    onRetry = onRetry,
                    binding = ButtonOnlyBinding(
                        root,
                        button
                    )
                )
            }

            else -> {
                // Reached only for a view type other than the three layouts, which getItemViewType
                // does not return.
                throw Throwable("viewType = ${parent.context.resources.getResourceEntryName(viewType)} not found")
            }
        }
    }

    /**
     * Loading rows have nothing to bind and match no branch of the when.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DataViewHolder -> {
                // This cast holds because getItemViewType maps Data items to the data layout, and
                // only that layout builds a DataViewHolder.
                val item = (getItem(position) as SubMenuItem.Data)
                with(holder.binding) {
                    // The listener is replaced on every bind, so a recycled holder reports the
                    // item now at this position and not the one it showed before.
                    statusButton.setOnClickListener(SubMenuDataClickListener(this, holder, item))
                    statusButton.status = item.status
                    statusText.text = item.title
                    avatar.apply {
                        // Without an image, tablets drop the image slot while phones keep its space
                        if (holder.isTablet) {
                            visibility = if (item.imageUrl != null) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        } else {
                            visibility = if (item.imageUrl != null) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                        }

                        l1(
                            url = item.imageUrl,
                            placeholder = R.drawable.ic_food_placeholder
                        )
                    }
                }
            }

            is ErrorViewHolder -> {
                val item = getItem(position) as SubMenuItem.Error
                // As with data rows, the listener is rebuilt on each bind so it carries the
                // current Error item's id.
                holder.binding.button.setOnClickListener(
                    SubMenuErrorClickListener(holder, item)
                )
            }
        }
    }

    /**
     * The when is exhaustive over the sealed class, with Loading matched as its single object, so
     * no else branch is needed.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SubMenuItem.Data -> R.layout.view_sub_menu_item
            is SubMenuItem.Error -> R.layout.view_sub_menu_item_error
            SubMenuItem.Loading -> R.layout.view_sub_menu_item_loading
        }
    }

    class LoadingViewHolder(binding: ShimmerPlaceholderBinding) :
        RecyclerView.ViewHolder(binding.root)

    class DataViewHolder(
        val binding: OrderStatusBinding,
        val onSubMenuStatusChanged: (parentId: Long, id: Long, ItemAvailability) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once per holder from a boolean resource, so its value follows the device's resource
         * qualifiers.
         */
        val isTablet = binding.root.resources.getBoolean(R.bool.isTablet)
    }

    class ErrorViewHolder(
        val onRetry: (parentId: Long) -> Unit,
        val binding: ButtonOnlyBinding
    ) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubMenuItem>() {
            // Every pair counts as a different item, so DiffUtil never reaches areContentsTheSame
            // or getChangePayload, and each update removes and inserts rows instead of rebinding
            // them in place.
            override fun areItemsTheSame(oldItem: SubMenuItem, newItem: SubMenuItem): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: SubMenuItem, newItem: SubMenuItem): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: SubMenuItem, newItem: SubMenuItem): Any {
                return Unit
            }
        }
    }
}
