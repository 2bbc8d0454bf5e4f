/*
 * Receives the supplier item screen's result and resets child fragments. When a new AttributeItem
 * came back, it forwards the item under this screen's own request key and navigates up.
 */
package app.module

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import ua.obdavo.app.partner.ui.home.order.attribute.SelectAttributeFragment
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem

class ResultListener(private val fragment: SelectAttributeFragment) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        fragment.resetChildFragments()

        // Any other request key or an empty bundle gives null, so only the reset happens and the
        // screen stays open.
        val receivedItem = if (requestKey == "SupplierItemFragment_RequestKey" && !bundle.isEmpty) {
            bundle.getParcelable<AttributeItem>("RESULT_KEY_NEW_ITEM")
        } else null

        receivedItem?.let {
            fragment.setFragmentResult(
                "SelectAttributeFragment_RequestKey",
                bundleOf("RESULT_KEY_NEW_ITEM" to it)
            )
            fragment.findNavController().navigateUp()
        }
    }

}
