/*
 * Builds the effect that sends back the selected minutes, or 0 when none is chosen.
 */
package app.partner.selectpreparationtime

class AverageTimeActionProvider(
    private val viewModel: SelectPreparationTimeViewModel,
) : () -> Effect {
    override fun invoke(): Effect {
        return Effect.SendResult(viewModel.selectedTime.value ?: 0)
    }
}
