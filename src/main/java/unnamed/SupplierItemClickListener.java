/*
 * Click handler for the supplier item screen. Kind 0 sends ModifierAction.Empty to the fragment's
 * view model. Kind 1 sends ModifierAction.Init with the item id from the navigation arguments and
 * the tablet flag. Kind 2 asks the host activity to go back.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.order.item.ui.ItemArgs;
import app.order.item.ui.ModifierAction;
import ua.obdavo.app.partner.ui.home.order.food_item.SupplierItemFragment;

public final class SupplierItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SupplierItemFragment fragment = (SupplierItemFragment) this.fragment;
                int defaultSelectedId = SupplierItemFragment.INITIAL_VALUE;
                fragment.getViewModel().setEvent(ModifierAction.Empty.INSTANCE);
                break;
            }
            case 1: {
                SupplierItemFragment fragment = (SupplierItemFragment) this.fragment;
                int defaultSelectedId = SupplierItemFragment.INITIAL_VALUE;
                // Both values are read at click time, so Init reflects the current nav arguments
                // and configuration rather than those present when the listener was made.
                fragment.getViewModel().setEvent(new ModifierAction.Init(((ItemArgs) ((SupplierItemFragment) this.fragment).navArgs.getValue()).itemId, ((SupplierItemFragment) this.fragment).isTablet()));
                break;
            }
            case 2: {
                ComponentActivity activity = ((SupplierItemFragment) this.fragment).getActivity();
                // getActivity is null once the fragment is detached, and then the click does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
            }
            default:
                throw null;
        }
    }

    public SupplierItemClickListener(int kind, Object fragment) { this.kind = kind; this.fragment = fragment; }
}
