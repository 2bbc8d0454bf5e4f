/*
 * Shows a dialog for an order being prepared and fills its views from the navigation arguments:
 * the order number, the address and the location name. The base dialog fragment calls
 * createBinding and then onBindingViewCreated, and gets the order id and sound resource from the
 * two overrides at the end.
 */
package ua.obdavo.app.partner.ui.home.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.DialogPreparingOrderBinding
import app.partner.usecases.IsMultiLocationEnabledUseCase
import ui.base.BaseOrderDialogFragment
import app.partner.home.dialog.support.PreparingOrderClickListener
import app.partner.home.dialog.support.PreparingOrderDialogArgs

class PreparingOrderDialog : BaseOrderDialogFragment<DialogPreparingOrderBinding>(R.layout.dialog_preparing_order) {

    @Inject
    lateinit var isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase

    /**
     * Holds navigation arguments, not a view model; every value this dialog shows or returns comes
     * from them.
     */
    private val viewModel by navArgs<PreparingOrderDialogArgs>()

    override fun createBinding(view: View) = DialogPreparingOrderBinding.bind(view)

    override fun onBindingViewCreated(binding: DialogPreparingOrderBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        binding.cardView.setOnClickListener(PreparingOrderClickListener(this))
        binding.tvOrderNumber.text = getString(R.string.order_number, viewModel.orderDisplayId)

        // Shown only if at least one of the two values is non-null and multi-location is on; with
        // an address set but the feature off, it stays hidden.
        binding.locationContainer.isVisible =
            (viewModel.address != null || viewModel.locationName != null) &&
            isMultiLocationEnabledUseCase.isMultiLocationEnabled()

        c.L1(binding.address, viewModel.address)
        c.L1(binding.locationName, viewModel.locationName)
    }

    override fun getOrderId() = viewModel.orderId

    override fun getSoundResId() = viewModel.soundRes
}
