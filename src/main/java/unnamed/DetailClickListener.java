/*
 * A click listener bound to a ModifierMultipleChoiceItem, where kind picks the action. Kinds 0 and
 * 1 call the item's static dispatchChange. Kinds 2 and 3 report the item's modifier and its
 * modifierState id to the item's listener, with false as the third argument. Any other kind throws
 * NullPointerException on click.
 */
package unnamed;

import android.view.View;

import app.supplier.item.state.modifier.ModifierListener;
import app.supplier.item.view.model.ModifierMultipleChoiceItem;

public final class DetailClickListener implements View.OnClickListener {
  // Selects which action runs on click.
  public final int kind;
  /**
   * Must be a ModifierMultipleChoiceItem for every handled kind, and it is cast only when clicked.
   */
  public final Object target;

  public DetailClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        ModifierMultipleChoiceItem.dispatchChange((ModifierMultipleChoiceItem) target);
        break;
      }
      case 1: {
        ModifierMultipleChoiceItem.dispatchChange((ModifierMultipleChoiceItem) target);
        break;
      }
      case 2: {
        ModifierMultipleChoiceItem target = (ModifierMultipleChoiceItem) this.target;
        ModifierListener listener = ((ModifierMultipleChoiceItem) target).listener;
        // A missing listener turns the click into a no-op.
        if (listener != null) {
          // The third argument is the literal false, so this path never reports true.
          listener.onModifierSelected(((ModifierMultipleChoiceItem) target).modifier, ((ModifierMultipleChoiceItem) target).modifierState.id, false);
        }
        break;
      }
      case 3: {
        ModifierMultipleChoiceItem target = (ModifierMultipleChoiceItem) this.target;
        ModifierListener listener = ((ModifierMultipleChoiceItem) target).listener;
        if (listener != null) {
          listener.onModifierSelected(((ModifierMultipleChoiceItem) target).modifier, ((ModifierMultipleChoiceItem) target).modifierState.id, false);
        }
        break;
      }
      default:
        throw null;
    }
  }
}
