/*
 * A click listener that reports a VariationItem's variation to that item's listener. Kinds 0 and 1
 * take the same path, so one class can back several views.
 */
package unnamed;

import android.view.View;

import app.supplier.item.state.modifier.VariationListener;
import app.supplier.item.view.model.VariationItem;

public final class ActionClickListener implements View.OnClickListener {
  // Selects which action runs on click.
  public final int kind;
  /**
   * Must be a VariationItem for kinds 0 and 1. It is cast only when the click arrives, so a wrong
   * type fails at click time with ClassCastException.
   */
  public final Object target;

  public ActionClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        VariationItem target = (VariationItem) this.target;
        VariationListener listener = ((VariationItem) target).listener;
        // With no listener attached, the click does nothing instead of failing.
        if (listener != null) {
          listener.onVariationChanged(((VariationItem) target).variation);
        }
        break;
      }
      case 1: {
        VariationItem target = (VariationItem) this.target;
        VariationListener listener = ((VariationItem) target).listener;
        if (listener != null) {
          listener.onVariationChanged(((VariationItem) target).variation);
        }
        break;
      }
      default:
        throw null;
    }
  }
}
