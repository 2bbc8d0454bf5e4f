/*
 * A click listener for OrdersListFragment controls. Kind 0 tells the view model to apply filters.
 * Kinds 1 to 4 pass a SupplierState to the fragment's static dispatchSupplierState, with kind 4
 * passing null.
 */
package unnamed;

import android.view.View;

import app.filter.state.FilterEvent;
import ua.obdavo.app.partner.domain.models.SupplierState;
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment;

public final class OrdersListClickListener implements View.OnClickListener {
  // Selects which action runs on click.
  public final int kind;
  /**
   * Must be an OrdersListFragment, and it is cast on each click.
   */
  public final Object target;

  public OrdersListClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        OrdersListFragment target = (OrdersListFragment) this.target;
        int DEFAULT_INT_VALUE = OrdersListFragment.DEFAULT_INT_VALUE;
        // Filters are applied by sending an event to the view model, not by the fragment itself.
        target.getViewModel().setEvent(FilterEvent.ApplyFilters.INSTANCE);
        break;
      }
      case 1: {
        OrdersListFragment.dispatchSupplierState((OrdersListFragment) target, SupplierState.WAITING_FOR_ACCEPTANCE);
        break;
      }
      case 2: {
        OrdersListFragment.dispatchSupplierState((OrdersListFragment) target, SupplierState.PREPARING);
        break;
      }
      case 3: {
        OrdersListFragment.dispatchSupplierState((OrdersListFragment) target, SupplierState.PREPARED);
        break;
      }
      case 4: {
        // Kind 4 hands over null instead of a state, so dispatchSupplierState must accept a null
        // state.
        OrdersListFragment.dispatchSupplierState((OrdersListFragment) target, null);
        break;
      }
      default:
        throw null;
    }
  }
}
