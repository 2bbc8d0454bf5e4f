/*
 * Turns a selected attribute item from a fragment result into an AddPosition action on the
 * fragment's view model.
 */
package app.order.edit.attributes

import android.os.Bundle
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

internal class AttributeSelectedHandler(private val fragment:OrderEditFragment) : ((String, Bundle) -> Unit){
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Other keys, empty bundles or a missing item dispatch nothing.
        bundle.takeIf { requestKey == "SelectAttributeFragment_RequestKey" && !bundle.isEmpty }?.getParcelable<AttributeItem>("RESULT_KEY_NEW_ITEM")?.let {fragment.viewModel.dispatch(
            OrderEditAction.AddPosition(it))
        }
    }
}
