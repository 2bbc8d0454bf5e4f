/*
 * Carries out time-picker actions on the fragment. Save sends the day and its periods back as a
 * fragment result. SelectTime copies a period's start and end into the hour and minute pickers.
 */
package app.di.factories.payment.gateway

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import ua.obdavo.app.partner.ui.home.settings.schedule.time_picker.ScheduleTimePickerFragment

class EffectHandler(private val fragment: ScheduleTimePickerFragment) {
    suspend operator fun invoke(effect: Action) {
        when (effect) {
            is Action.Save -> {
                val result = Bundle().apply {
                    putSerializable("KEY_DAY_OF_WEEK", effect.dayOfWeek)
                    putParcelableArrayList(
                        "KEY_PERIODS",
                        ArrayList(effect.periods)
                    )
                }
                // The listener registered for this request key receives the bundle; putting the
                // list above requires Period to be Parcelable.
                fragment.setFragmentResult("ScheduleTimePickerFragment_RequestKey", result)

                // Saving closes the picker only on tablets.
                if (fragment.isTablet) fragment.findNavController().navigateUp()
            }
            is Action.SelectTime -> {
                val binding = fragment.binding
                binding.timeFrom.hoursPicker.value = effect.period.fromTime.hour
                binding.timeFrom.minutesPicker.value = effect.period.fromTime.minute
                binding.timeTo.hoursPicker.value = effect.period.toTime.hour
                binding.timeTo.minutesPicker.value = effect.period.toTime.minute
            }
        }
    }
}
