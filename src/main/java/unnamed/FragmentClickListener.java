/*
 * A click listener for ScheduleTimePickerFragment buttons, with kind choosing the action. Kinds 0
 * and 2 send the Dismiss and Reset effects to the fragment's view model. Kind 1 posts an empty
 * fragment result under a fixed request key and then navigates up, but only on tablets.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.di.factories.payment.gateway.Effect;
import kotlin.jvm.internal.Intrinsics;
import ua.obdavo.app.partner.ui.home.settings.schedule.time_picker.ScheduleTimePickerFragment;

public final class FragmentClickListener implements View.OnClickListener {
  // Selects which action runs on click.
  public final int kind;
  public final Object target;

  public FragmentClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        ScheduleTimePickerFragment target = (ScheduleTimePickerFragment) this.target;
        int ZERO_INDEX = ScheduleTimePickerFragment.ZERO_INDEX;
        target.getViewModel().onEvent(Effect.Dismiss.INSTANCE);
        break;
      }
      case 1: {
        ScheduleTimePickerFragment target = (ScheduleTimePickerFragment) this.target;
        // Bundle.EMPTY carries no values, so the receiver of this key learns only that the event
        // happened.
        Bundle EMPTY = Bundle.EMPTY;
        Intrinsics.checkNotNullExpressionValue(EMPTY, "Bundle.EMPTY");
        // The key string must match the one the receiving side listens on, or the result is never
        // delivered.
        androidx.fragment.app.FragmentKt.setFragmentResult(target, "ScheduleTimePickerFragment_RequestKey", EMPTY);
        // Navigating up happens only when isTablet returns true. Otherwise this click only posts
        // the result.
        if (((ScheduleTimePickerFragment) target).isTablet()) {
          androidx.navigation.fragment.NavHostFragment.findNavController((ScheduleTimePickerFragment) target).navigateUp();
        }
        break;
      }
      case 2: {
        ScheduleTimePickerFragment target = (ScheduleTimePickerFragment) this.target;
        int ZERO_INDEX = ScheduleTimePickerFragment.ZERO_INDEX;
        target.getViewModel().onEvent(Effect.Reset.INSTANCE);
        break;
      }
      default:
        throw null;
    }
  }
}
