package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.obdavo.app.partner.R;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class TimePickerBinding implements ViewBinding {

    public final LinearLayout root;

    public final NumberPicker hoursPicker;

    public final NumberPicker minutesPicker;

    public TimePickerBinding(
        LinearLayout root,
        NumberPicker hoursPicker,
        NumberPicker minutesPicker
    ) {
        this.root = root;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
    }

    /**
     * @return The root view of this binding.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the given {@code View}, assigning all relevant object references to it and it's children.
     *
     * @param rootView   The {@link LinearLayout} to bind.
     * @return  A new {@code TimePickerBinding} referencing the given {@link LinearLayout}.
     * @throws NullPointerException  If the {@link LinearLayout} doesn't have all required views.
     */
    @NonNull
    public static TimePickerBinding bind(@NonNull View rootView) {
        // Holds the ID just looked up, so the failure path names the picker that was missing.
        int id;
        // Breaking out skips the return; both pickers must be found before the constructor runs.
        missingId: {
        id = R.id.hoursPicker;
        NumberPicker hoursPicker = rootView.findViewById(R.id.hoursPicker);
        if (hoursPicker == null) {
            break missingId;
        }

        id = R.id.minutesPicker;
        NumberPicker minutesPicker = rootView.findViewById(R.id.minutesPicker);
        if (minutesPicker == null) {
            break missingId;
        }

        // Both arguments are NumberPickers, so their order must match the constructor: hours
        // first, minutes second. The cast throws ClassCastException for a root that is not a
        // LinearLayout.
        return new TimePickerBinding((LinearLayout) rootView, hoursPicker, minutesPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
