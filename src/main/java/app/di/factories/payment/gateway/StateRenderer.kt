/*
 * Draws a time-picker State onto the fragment's views. The state type controls the error text and
 * the accept button. Edit mode shows the remove icon and swaps the close icon for a back arrow.
 */
package app.di.factories.payment.gateway

import androidx.core.view.isVisible
import app.base.extensions.invisible
import app.common.extensions.show
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.settings.schedule.time_picker.ScheduleTimePickerFragment

class StateRenderer(private val fragment: ScheduleTimePickerFragment) {
    suspend operator fun invoke(state: State) {
        val binding = fragment.binding

        when (state) {
            is State.Initial -> {
                // Initial leaves the accept button as it was; only Data and Error set it.
                binding.tvError.invisible()
            }
            is State.Data -> {
                binding.tvError.invisible()
                binding.btnAccept.isEnabled = true
            }
            is State.Error -> {
                binding.tvError.show()
                binding.tvError.setText(state.error)
                binding.btnAccept.isEnabled = false
            }
        }

        binding.ivRemove.isVisible = state.isEdit
        binding.ivBack.setImageResource(if (state.isEdit) R.drawable.ic_back_arrow_24 else R.drawable.ic_close_24)
    }
}
