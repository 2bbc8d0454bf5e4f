/*
 * Builds an order dialog from its layout by hand and fills its address and location name from
 * navigation arguments, with no order number line. The location block appears only when one of
 * those texts exists and multi-location is enabled. Card taps go to NewOrderClickListener, and the
 * order id and sound resource are handed to BaseOrderDialogFragment.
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
import ua.obdavo.app.partner.databinding.DialogNewOrderBinding
import app.partner.usecases.IsMultiLocationEnabledUseCase
import ui.base.BaseOrderDialogFragment
import app.partner.home.dialog.support.NewOrderClickListener
import app.partner.home.dialog.support.NewOrderDialogArgs
import com.google.android.material.card.MaterialCardView
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R

class NewOrderDialog : BaseOrderDialogFragment<DialogNewOrderBinding>(R.layout.dialog_new_order) {

    @Inject
    lateinit var isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase

    /**
     * Navigation arguments, read lazily from the fragment's arguments bundle.
     */
    private val viewModel: NewOrderDialogArgs by navArgs()

    override fun createBinding(view: View): DialogNewOrderBinding {
        // Tracks the id of the view being looked up, for the error message.
        var missingId = R.id.address
        val title = view.findViewById<TextView>(R.id.address)
        if (title != null) {
            // Each id is recorded before its lookup, so the error names the first missing view; if
            // cardView is absent, the message ends in its full resource name in the
            // package:type/entry form.
            missingId = R.id.cardView
            val materialCardView = view.findViewById<MaterialCardView>(R.id.cardView)
            if (materialCardView != null) {
                missingId = R.id.locationContainer
                val locationContainer = view.findViewById<LinearLayout>(R.id.locationContainer)
                if (locationContainer != null) {
                    missingId = R.id.locationName
                    val subtitle = view.findViewById<TextView>(R.id.locationName)
                    if (subtitle != null) {
                        // The root must be a FrameLayout, or the cast throws ClassCastException.
                        return DialogNewOrderBinding(view as FrameLayout, title, materialCardView, locationContainer, subtitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindingViewCreated(binding: DialogNewOrderBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        binding.cardView.setOnClickListener(NewOrderClickListener(this))
        // If address and locationName are both null, the use case is never asked and the block
        // stays hidden.
        binding.locationContainer.isVisible =
            (viewModel.address != null || viewModel.locationName != null) && isMultiLocationEnabledUseCase.isMultiLocationEnabled()
        c.L1(binding.address, viewModel.address)
        c.L1(binding.locationName, viewModel.locationName)
    }

    override fun getOrderId(): Long? = viewModel.orderId

    override fun getSoundResId(): Int = viewModel.soundRes
}
