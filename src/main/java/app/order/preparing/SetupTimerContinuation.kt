/*
 * Reads the PreparingOrderUi from the root's orderState tag and hands it to updateTimer; a missing
 * or mismatched tag does nothing.
 */
package app.order.preparing

import app.filter.state.PreparingOrderUi
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemPreparingOrderBinding

private fun PreparingOrderItem.setupTimer(binding: ItemPreparingOrderBinding) {
    val preparingOrderUi = binding.root
        .getTag(R.id.orderState) as? PreparingOrderUi ?: return
    updateTimer(binding, preparingOrderUi)
}
