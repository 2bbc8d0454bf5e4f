package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ua.obdavo.app.partner.R;

/**
 * @see ViewBinding for view binding documentation
 */
@SuppressWarnings("NullableProblems")
public final class DayScheduleBinding implements ViewBinding {

    public final LinearLayout root;

    public final RecyclerView periods;

    public final SwitchMaterial activeSwitch;

    public final TextView dayName;

    /**
     * Arguments are positional and stored without null checks; bind below verifies each view
     * before calling this.
     */
    public DayScheduleBinding(
        LinearLayout root,
        RecyclerView periods,
        SwitchMaterial activeSwitch,
        TextView dayName
    ) {
        this.root = root;
        this.periods = periods;
        this.activeSwitch = activeSwitch;
        this.dayName = dayName;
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
     * @return  A new {@code DayScheduleBinding} referencing the given {@link LinearLayout}.
     * @throws NullPointerException  If the {@link LinearLayout} doesn't have all required views.
     */
    @NonNull
    public static DayScheduleBinding bind(@NonNull View rootView) {
        // Holds the ID looked up last, so after a break it names exactly the view that was
        // missing.
        int id;
        // A break skips the return and falls through to the throw, so only a complete set of views
        // reaches the constructor.
        missingId: {
        id = R.id.rvPeriods;
        RecyclerView periods = rootView.findViewById(R.id.rvPeriods);
        if (periods == null) {
            break missingId;
        }

        id = R.id.tgActive;
        SwitchMaterial activeSwitch = rootView.findViewById(R.id.tgActive);
        if (activeSwitch == null) {
            break missingId;
        }

        id = R.id.tvDayName;
        TextView dayName = rootView.findViewById(R.id.tvDayName);
        if (dayName == null) {
            break missingId;
        }

        // Throws ClassCastException if rootView is not a LinearLayout, even when all three
        // children were found.
        return new DayScheduleBinding((LinearLayout) rootView, periods, activeSwitch, dayName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
