package app.partner.selectpreparationtime

import androidx.lifecycle.viewModelScope
import app.base.mvi.MviViewModel
import app.common.ResourceProvider
import app.partner.usecases.ItemCountOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectPreparationTimeViewModel(
    val resourceProvider: ResourceProvider,
    val getTimeSlotsTemplateUseCase: ItemCountOptions,
) : MviViewModel<Event, PreparationTimeState, Effect>() {

    /**
     * Must be assigned before selectedTime gets a non-null value, because TimeSlotsStateUpdate
     * maps it and a lateinit read before that throws.
     */
    lateinit var timeSlotsTemplate: List<Int>
    var averageCookingTime: Int = 0
    val selectedTime = MutableStateFlow<Int?>(null)

    init {
        // Rebuild the time slots whenever a value has been chosen
        selectedTime
            .onEach { minutes ->
                if (minutes != null) {
                    // The initial null means nothing chosen yet and is skipped. The update reads
                    // selectedTime.value rather than the emitted minutes.
                    setState(TimeSlotsStateUpdate(this, selectedTime.value ?: 0))
                }
            }
            .launchIn(viewModelScope)
    }

    override fun createInitialState(): PreparationTimeState = PreparationTimeState()

    /** False until the screen has given the slots their template. */
    val isTimeSlotsTemplateSet: Boolean get() = ::timeSlotsTemplate.isInitialized

    /** The title for an average cooking time (its line is left out when there is none). */
    fun getCookingTimeTitle(averageCookingTime: Int): TitleUi =
        TitleStateUpdate(this, averageCookingTime)(getState()).titleUi

    override fun handleEvent(event: Event) {
        // Non-numeric or null text becomes 0, which still triggers a rebuild with the accept
        // button disabled.
        when (event) {
            is Event.TextChanged -> selectedTime.value = event.text?.toIntOrNull() ?: 0
            is Event.Initialize -> setEffect(AverageTimeActionProvider(this))
            is Event.MinutesChanged -> selectedTime.value = event.minutes
        }
    }
}
