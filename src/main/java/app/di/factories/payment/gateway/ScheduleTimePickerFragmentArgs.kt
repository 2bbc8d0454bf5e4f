/*
 * Navigation arguments for the schedule time picker: the weekday, the period being edited if there
 * is one, and the day's current periods. fromBundle reads each value from a Bundle and throws if a
 * key is absent or if a value is null where null is not allowed. Only period may be null.
 */
package app.di.factories.payment.gateway

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

data class ScheduleTimePickerFragmentArgs(
    val dayOfWeek: DayOfWeek,
    val period: Period?,
    val currentPeriods: Array<Period>
) : NavArgs {
        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): ScheduleTimePickerFragmentArgs {
                // This comes first so the bundle can rebuild the app's own Parcelable classes
                // while reading them.
                bundle.setClassLoader(ScheduleTimePickerFragmentArgs::class.java.classLoader)
                val __dayOfWeek: DayOfWeek?
                if (bundle.containsKey("dayOfWeek")) {
                    // The check runs on the type itself at runtime: if DayOfWeek were neither
                    // Parcelable nor Serializable, reading would stop here with an exception.
                    if (Parcelable::class.java.isAssignableFrom(DayOfWeek::class.java) ||
                        Serializable::class.java.isAssignableFrom(DayOfWeek::class.java)
                    ) {
                        __dayOfWeek = bundle.get("dayOfWeek") as DayOfWeek?
                    } else {
                        throw UnsupportedOperationException(
                            DayOfWeek::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // A key that is present but holds null is refused, just like an absent key.
                    if (__dayOfWeek == null) {
                        throw IllegalArgumentException("Argument \"dayOfWeek\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"dayOfWeek\" is missing and does not have an android:defaultValue")
                }
                // The period key must be present even though its value may be null, so a bundle
                // without it throws instead of giving a null period.
                val __period: Period?
                if (bundle.containsKey("period")) {
                    if (Parcelable::class.java.isAssignableFrom(Period::class.java) ||
                        Serializable::class.java.isAssignableFrom(Period::class.java)
                    ) {
                        __period = bundle.get("period") as Period?
                    } else {
                        throw UnsupportedOperationException(Period::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"period\" is missing and does not have an android:defaultValue")
                }
                val __currentPeriods: Array<Period>?
                if (bundle.containsKey("currentPeriods")) {
                    // Each element of the parcelable array is cast to Period, so an element of
                    // another type throws ClassCastException. A null array gives null, which leads
                    // to the error below.
                    __currentPeriods = bundle.getParcelableArray("currentPeriods")
                        ?.map { it as Period }
                        ?.toTypedArray()
                    if (__currentPeriods == null) {
                        throw IllegalArgumentException("Argument \"currentPeriods\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"currentPeriods\" is missing and does not have an android:defaultValue")
                }
                return ScheduleTimePickerFragmentArgs(__dayOfWeek, __period, __currentPeriods)
            }
        }

    }
