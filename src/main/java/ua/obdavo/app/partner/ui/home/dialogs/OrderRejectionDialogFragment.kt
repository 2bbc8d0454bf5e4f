/*
 * Lets the user reject an order by choosing one of four reasons in a radio group and confirming,
 * or cancel instead. The title names the order from navigation arguments. The cancel and reject
 * buttons each get an OrderRejectionClickListener with its own code and timestamp holder, and
 * radio changes go to RejectionRadioListener. submitRejection publishes the chosen reason's value
 * and an optional comment as a fragment result and then dismisses. getRadioBinding exposes the
 * same views as a RadioDialogBinding.
 */
package ua.obdavo.app.partner.ui.home.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import ua.obdavo.app.partner.databinding.DialogFragmentOrderRejectionBinding
import ui.base.BaseFragment
import app.partner.home.dialog.support.OrderRejectionDialogFragmentArgs
import app.partner.home.dialog.support.RejectionRadioListener
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlin.jvm.internal.Ref
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Order
import unnamed.OrderRejectionClickListener
import ui.binding.RadioDialogBinding

class OrderRejectionDialogFragment :
    BaseFragment<DialogFragmentOrderRejectionBinding>(R.layout.dialog_fragment_order_rejection) {

    /**
     * Navigation arguments; the orderDisplayId from here fills the title.
     */
    private val viewModel: OrderRejectionDialogFragmentArgs by navArgs()

    override fun createBinding(view: View): DialogFragmentOrderRejectionBinding {
        // Tracks the id of the view being looked up, for the error message.
        var missingId = R.id.btnCancel
        val negativeButton = view.findViewById<Button>(R.id.btnCancel)
        if (negativeButton != null) {
            missingId = R.id.btnReject
            val positiveButton = view.findViewById<Button>(R.id.btnReject)
            if (positiveButton != null) {
                missingId = R.id.radioGroup
                val optionsGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
                if (optionsGroup != null) {
                    missingId = R.id.rbCannotCookOnTime
                    val reason1 = view.findViewById<MaterialRadioButton>(R.id.rbCannotCookOnTime)
                    if (reason1 != null) {
                        missingId = R.id.rbOutOfStock
                        val reason2 = view.findViewById<MaterialRadioButton>(R.id.rbOutOfStock)
                        if (reason2 != null) {
                            missingId = R.id.rbSupplierClosed
                            val reason3 = view.findViewById<MaterialRadioButton>(R.id.rbSupplierClosed)
                            if (reason3 != null) {
                                missingId = R.id.rbWrongPrice
                                val reason4 = view.findViewById<MaterialRadioButton>(R.id.rbWrongPrice)
                                if (reason4 != null) {
                                    missingId = R.id.tvTitle
                                    val hint = view.findViewById<TextView>(R.id.tvTitle)
                                    if (hint != null) {
                                        // The root must be a ConstraintLayout, or this cast throws
                                        // ClassCastException.
                                        return DialogFragmentOrderRejectionBinding(
                                            view as ConstraintLayout,
                                            negativeButton,
                                            positiveButton,
                                            optionsGroup,
                                            reason1,
                                            reason2,
                                            reason3,
                                            reason4,
                                            hint
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs before super inflates the content; the safe calls skip it when the dialog or
        // its window is null.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBindingViewCreated(
        binding: DialogFragmentOrderRejectionBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.tvTitle.text = getString(R.string.order_reject_pattern, viewModel.orderDisplayId)
        // Each button gets its own holder starting at 0 and its own code, 0 for cancel and 1 for
        // reject, so the two listeners never share a timestamp.
        val cancelLastClick = Ref.LongRef()
        cancelLastClick.element = 0L
        binding.btnCancel.setOnClickListener(OrderRejectionClickListener(0, cancelLastClick, this))
        val rejectLastClick = Ref.LongRef()
        rejectLastClick.element = 0L
        binding.btnReject.setOnClickListener(OrderRejectionClickListener(1, rejectLastClick, this))
        // Checked changes are passed to RejectionRadioListener, which receives this fragment.
        binding.radioGroup.setOnCheckedChangeListener(RejectionRadioListener(this))

        this.binding.radioGroup.checkedRadioButtonId
    }

    fun submitRejection(reason: Order.RejectionReason, comment: String?) {
        // Only reason.value goes into the bundle under KEY_REASON, not the reason object, and the
        // comment is stored as given, null included.
        val reasonValue = reason.value
        // A FragmentResultListener set on the same FragmentManager with this request key receives
        // the bundle; if no listener is registered yet, the FragmentManager stores it, and a newer
        // result under the same key replaces it.
        setFragmentResult(
            requestKey = "OrderRejectionDialogFragmentRequestKey",
            result = bundleOf(
                "KEY_REASON" to reasonValue,
                "KEY_COMMENT" to comment
            )
        )
        dismiss()
    }

    override fun onDestroyBinding() = Unit

    /** The dialog's views as the project's RadioDialogBinding (the same views, in its order). */
    fun getRadioBinding(): RadioDialogBinding = with(binding) {
        // Reuses the views found in createBinding; no new lookups are made.
        RadioDialogBinding(
            root, btnCancel, btnReject, radioGroup,
            rbCannotCookOnTime, rbOutOfStock, rbSupplierClosed, rbWrongPrice, tvTitle
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
