/*
 * One-argument Kotlin function for the schedule time picker that takes a numeric message id and
 * sends it to the fragment's view model. The id is wrapped in one of four Effect types chosen by
 * kind: error, snackbar, toast or dialog. It returns Unit, and any kind outside 0 to 3 throws a
 * NullPointerException.
 */
package unnamed;

import app.di.factories.payment.gateway.Effect;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ua.obdavo.app.partner.ui.home.settings.schedule.time_picker.ScheduleTimePickerFragment;

public final class TimePickerValueHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object fragment;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // The argument must be a Number; intValue keeps only the low 32 bits of a Long,
                // and a null or non-Number value fails the cast.
                int messageId = ((Number) value).intValue();
                ScheduleTimePickerFragment fragment = (ScheduleTimePickerFragment) this.fragment;
                int index = ScheduleTimePickerFragment.ZERO_INDEX;
                fragment.getViewModel().setEvent(new Effect.ShowErrorId(messageId));
                return Unit.INSTANCE;
            }
            // Kinds 1 to 3 repeat the same steps and differ only in the Effect class built around
            // the id.
            case 1: {
                int messageId = ((Number) value).intValue();
                ScheduleTimePickerFragment fragment = (ScheduleTimePickerFragment) this.fragment;
                int index = ScheduleTimePickerFragment.ZERO_INDEX;
                fragment.getViewModel().setEvent(new Effect.ShowSnackbarId(messageId));
                return Unit.INSTANCE;
            }
            case 2: {
                int messageId = ((Number) value).intValue();
                ScheduleTimePickerFragment fragment = (ScheduleTimePickerFragment) this.fragment;
                int index = ScheduleTimePickerFragment.ZERO_INDEX;
                fragment.getViewModel().setEvent(new Effect.ShowToastId(messageId));
                return Unit.INSTANCE;
            }
            case 3: {
                int messageId = ((Number) value).intValue();
                ScheduleTimePickerFragment fragment = (ScheduleTimePickerFragment) this.fragment;
                int index = ScheduleTimePickerFragment.ZERO_INDEX;
                fragment.getViewModel().setEvent(new Effect.ShowDialogId(messageId));
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }

    public TimePickerValueHandler(int kind, Object fragment) { super(1); this.kind = kind; this.fragment = fragment; }
}
