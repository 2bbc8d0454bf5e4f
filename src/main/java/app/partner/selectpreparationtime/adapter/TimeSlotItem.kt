/*
 * Groupie list item for one time slot, with the minute value as its id. It shows the number, marks
 * the root view selected for the chosen slot, and uses the average unit label for the average
 * slot.
 */
package app.partner.selectpreparationtime.adapter

import android.view.View
import app.partner.selectpreparationtime.TimeSlotUiModel
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemSelectPreparationTimeSlotBinding

class TimeSlotItem(val uiModel: TimeSlotUiModel) : BindableItem<ItemSelectPreparationTimeSlotBinding>(uiModel.value.toLong()) {

    override fun getLayout(): Int {
        return R.layout.item_select_preparation_time_slot
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Items count as the same only when their whole models are equal, so a changed selected or
        // average flag makes them differ even when the id is the same.
        val otherItem = other as? TimeSlotItem
        return uiModel == otherItem?.uiModel
    }

    override fun initializeViewBinding(view: View): ItemSelectPreparationTimeSlotBinding =
        ItemSelectPreparationTimeSlotBinding.bind(view)

    override fun bind(viewBinding: ItemSelectPreparationTimeSlotBinding, position: Int) {
        viewBinding.tvValue.text = uiModel.value.toString()
        viewBinding.root.isSelected = uiModel.isSelected
        viewBinding.tvUnits.setText(if (uiModel.isAverageTime) R.string.min_average else R.string.min_pattern)    }
}
