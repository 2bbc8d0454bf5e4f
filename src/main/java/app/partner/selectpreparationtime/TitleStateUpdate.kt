/*
 * Fills the title part of the state from string resources. The primary title is always set, but
 * the minutes text and the average-time caption are set only for a positive value.
 */
package app.partner.selectpreparationtime

import ua.obdavo.app.partner.R

class TitleStateUpdate(
    private val viewModel: SelectPreparationTimeViewModel,
    private val selectedValue: Int,
) : (PreparationTimeState) -> PreparationTimeState {
    override fun invoke(state: PreparationTimeState): PreparationTimeState {
        return state.copy(
            titleUi = TitleUi(
                primaryText = viewModel.resourceProvider.getString(R.string.title_approve_cooking_time),                averageTimeText = if (selectedValue > 0) {
                    viewModel.resourceProvider.getFormattedString(R.string.minutes_pattern, selectedValue)                } else {
                    null
                },
                extraText = if (selectedValue > 0) {
                    viewModel.resourceProvider.getString(R.string.your_average_cooking_time)
                } else {
                    null                }
            )
        )
    }
}
