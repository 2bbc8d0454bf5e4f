/*
 * A click listener for a RetailItem. Kind 0 reports the item id together with the inverse of its
 * collected flag. Kind 1 reports the item's images.
 */
package unnamed;

import android.view.View;

import orderdetail.listeners.RetailListener;
import app.orderdetails.items.retail.RetailItem;

public final class ToggleClickListener implements View.OnClickListener {
  // Selects which action runs on click.
  public final int kind;
  public final Object target;

  public ToggleClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        RetailItem target = (RetailItem) this.target;
        RetailListener listener = ((RetailItem) target).listener;
        // Without a listener, the click is ignored.
        if (listener != null) {
          // XOR with true flips the flag, so an item whose isCollected is true is reported as
          // false. The uiModel itself is not changed here.
          listener.onCollectedChanged(((RetailItem) target).uiModel.itemId, (((RetailItem) target).uiModel.isCollected) ^ true);
        }
        break;
      }
      case 1: {
        RetailItem target = (RetailItem) this.target;
        RetailListener listener = ((RetailItem) target).listener;
        if (listener != null) {
          listener.onImageClick(((RetailItem) target).uiModel.images);
        }
        break;
      }
      default:
        throw null;
    }
  }
}
