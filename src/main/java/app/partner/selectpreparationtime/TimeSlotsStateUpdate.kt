/*
 * Builds the next screen state for a chosen minute value. It stores the value, enables accept only
 * for positive values, and rebuilds the slots from the view model's template.
 */
package app.partner.selectpreparationtime

import app.partner.selectpreparationtime.adapter.TimeSlotItem

class TimeSlotsStateUpdate(
    private val viewModel: SelectPreparationTimeViewModel,
    private val selectedValue: Int,
) : (PreparationTimeState) -> PreparationTimeState {
    override fun invoke(state: PreparationTimeState): PreparationTimeState {
        val hasValue = selectedValue > 0
        return state.copy(
            minutes = selectedValue,
            isAcceptButtonEnabled = hasValue,
            timeSlotsItems = viewModel.timeSlotsTemplate.map {
                TimeSlotItem(
                    TimeSlotUiModel(
                        value = it,
                        isAverageTime = it == viewModel.averageCookingTime,
                        isSelected = it == selectedValue
                    )
                )
            }
        )
    }
}
