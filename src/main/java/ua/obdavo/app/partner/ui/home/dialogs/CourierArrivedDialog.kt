/*
 * Builds an order dialog from its layout by hand and fills the order number line, the address and
 * the location name from navigation arguments. The location block is shown only when an address or
 * a location name exists and the multi-location use case allows it. Taps on the card go to
 * CourierArrivedClickListener. The order id and the sound resource come from the same arguments
 * and reach BaseOrderDialogFragment through its overrides.
 */
package ua.obdavo.app.partner.ui.home.dialogs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import ua.obdavo.app.partner.databinding.DialogCourierArrivedBinding
import app.partner.usecases.IsMultiLocationEnabledUseCase
import ui.base.BaseOrderDialogFragment
import app.partner.home.dialog.support.CourierArrivedClickListener
import app.partner.home.dialog.support.CourierArrivedDialogArgs
import com.google.android.material.card.MaterialCardView
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R

class CourierArrivedDialog : BaseOrderDialogFragment<DialogCourierArrivedBinding>(R.layout.dialog_courier_arrived) {

    /**
     * Injected field; it must be set before onBindingViewCreated reads it, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase

    /**
     * Navigation arguments, read lazily from the fragment's arguments bundle on first access.
     */
    private val viewModel: CourierArrivedDialogArgs by navArgs()

    override fun createBinding(view: View): DialogCourierArrivedBinding {
        // Tracks the id of the view being looked up, for the error message.
        var missingId = R.id.address
        val content = view.findViewById<TextView>(R.id.address)
        if (content != null) {
            // Each lookup records its id first, so if address and cardView are found but
            // locationContainer is not, the exception names locationContainer.
            missingId = R.id.cardView
            val materialCardView = view.findViewById<MaterialCardView>(R.id.cardView)
            if (materialCardView != null) {
                missingId = R.id.locationContainer
                val locationContainer = view.findViewById<LinearLayout>(R.id.locationContainer)
                if (locationContainer != null) {
                    missingId = R.id.locationName
                    val header = view.findViewById<TextView>(R.id.locationName)
                    if (header != null) {
                        missingId = R.id.tvOrderNumber
                        val footer = view.findViewById<TextView>(R.id.tvOrderNumber)
                        if (footer != null) {
                            // If the root is not a FrameLayout, this throws ClassCastException
                            // instead.
                            return DialogCourierArrivedBinding(
                                view as FrameLayout,
                                content,
                                materialCardView,
                                locationContainer,
                                header,
                                footer
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindingViewCreated(binding: DialogCourierArrivedBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)
        binding.tvOrderNumber.text = getString(R.string.order_number, viewModel.orderDisplayId)
        binding.cardView.setOnClickListener(CourierArrivedClickListener(this))
        // When both texts are null the block is hidden and the use case is never called, because
        // && short-circuits. An address with the use case returning false also hides it, and only
        // a text plus true shows it.
        binding.locationContainer.isVisible =
            (viewModel.address != null || viewModel.locationName != null) && isMultiLocationEnabledUseCase.isMultiLocationEnabled()
        c.L1(binding.address, viewModel.address)
        c.L1(binding.locationName, viewModel.locationName)
    }

    override fun getOrderId(): Long? = viewModel.orderId

    override fun getSoundResId(): Int = viewModel.soundRes
}
