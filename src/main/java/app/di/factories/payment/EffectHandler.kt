/*
 * Turns each Effect into an action on the ScheduleFragment held in f. Errors go to ErrorHandler,
 * and messages become short toasts. A returned supplier is published as a fragment result. For a
 * time-picker request, isTablet picks the path: tablets navigate with a hand-built argument
 * Bundle, and other layouts forward the request to a picker fragment already in a child container.
 * The fragment must be attached when an effect arrives, because requireContext and requireActivity
 * throw otherwise.
 */
package app.di.factories.payment

import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.common.ErrorHandler
import app.di.factories.payment.gateway.Effect as TimePickerEffect
import app.di.factories.payment.gateway.ScheduleTimePickerFragmentArgs
import timber.log.Timber
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek
import ua.obdavo.app.partner.ui.home.settings.schedule.ScheduleFragment
import ua.obdavo.app.partner.ui.home.settings.schedule.time_picker.ScheduleTimePickerFragment
import java.io.Serializable

class EffectHandler(private val f: ScheduleFragment) {

    suspend fun handleEffects(effect: Effect) {
        when (effect) {
            is Effect.ShowError -> ErrorHandler.showError(
                f.requireContext(),
                effect.error,
                true
            )

            is Effect.ShowMessage -> {
                Toast.makeText(f.requireActivity(), effect.messageResId, Toast.LENGTH_SHORT).show()
            }

            is Effect.ShowTimePicker -> {
                val dayOfWeek = effect.dayOfWeek
                val period = effect.period
                val currentPeriods = effect.currentPeriods
                if (f.isTablet) {
                    // Both the navigation args and the bundle below use these values, and the
                    // period list is turned into an array here.
                    val args = ScheduleTimePickerFragmentArgs(dayOfWeek, period, currentPeriods.toTypedArray())
                    val bundle = Bundle()
                    // Reflection on DayOfWeek's class chooses between putParcelable and
                    // putSerializable. If the class implements neither, an
                    // UnsupportedOperationException is thrown and no navigation happens.
                    if (Parcelable::class.java.isAssignableFrom(DayOfWeek::class.java)) {
                        bundle.putParcelable("dayOfWeek", args.dayOfWeek as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(DayOfWeek::class.java)) {
                            throw UnsupportedOperationException(
                                DayOfWeek::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("dayOfWeek", args.dayOfWeek as Serializable)
                    }
                    // The same check is made for Period, and a null period is allowed. Bundle
                    // accepts null values, so "period" is then stored as null.
                    if (Parcelable::class.java.isAssignableFrom(Period::class.java)) {
                        bundle.putParcelable("period", args.period)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(Period::class.java)) {
                            throw UnsupportedOperationException(
                                Period::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("period", args.period as Serializable?)
                    }
                    bundle.putParcelableArray("currentPeriods", args.currentPeriods)
                    // Passing null navOptions means the action's own options apply.
                    f.findNavController().navigate(
                        R.id.action_schedule_to_time_picker,
                        bundle,
                        null
                    )
                } else {
                    // On the non-tablet path there is no navigation. The picker fragment in the
                    // child container gets an OpenTimePicker event on its own view model instead.
                    val fragment = f.childFragmentManager
                        .findFragmentById(R.id.selectPeriodFragmentContainerView)
                    if (fragment is ScheduleTimePickerFragment) {
                        fragment.viewModel.setEvent(
                            TimePickerEffect.OpenTimePicker(
                                dayOfWeek,
                                period,
                                currentPeriods
                            )
                        )
                        // drawer is nullable in the binding, so the lock-mode call is skipped when
                        // the layout has no drawer.
                        f.binding.drawer?.setDrawerLockMode(2)
                        return
                    } else {
                        // If the container holds nothing or a different fragment, the request is
                        // only logged and then dropped.
                        Timber.wtf("fragment isn't ScheduleTimePickerFragment: $fragment", *arrayOfNulls(0))
                    }
                }
            }

            is Effect.ReturnSupplier -> f.setFragmentResult(
                "ScheduleFragment_RequestKey",
                bundleOf("KEY_SUPPLIER" to effect.supplier)
            )
        }

    }
}
