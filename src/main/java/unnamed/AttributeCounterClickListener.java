/*
 * Click handler for an attribute row that reports to callbacks on the AttributeItemAdapter view
 * holder, passing the item's uuid. Kind 0 asks to delete the item; kinds 1 and 2 ask to change its
 * count by one.
 */
package unnamed;

import android.view.View;

import app.order.edit.attributes.AttributeItemAdapter;
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem;

public final class AttributeCounterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object presenter;
    public final Object item;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ((AttributeItemAdapter.AttributeItemViewHolder) presenter).onItemDelete.invoke(((AttributeItem) item).getUuid());
                break;
            }
            // The new count is worked out from the item as it stands, e.g. count 3 sends 4; the
            // item itself is not updated here.
            case 1: {
                ((AttributeItemAdapter.AttributeItemViewHolder) presenter).onItemCountChanged.changeCount(((AttributeItem) item).getUuid(), ((AttributeItem) item).getCount() + 1);
                break;
            }
            // No floor is applied: count 0 sends −1, so any lower limit lies with changeCount.
            case 2: {
                ((AttributeItemAdapter.AttributeItemViewHolder) presenter).onItemCountChanged.changeCount(((AttributeItem) item).getUuid(), ((AttributeItem) item).getCount() - 1);
                break;
            }
            default:
                throw null;
        }
    }

    public AttributeCounterClickListener(int kind, Object presenter, Object item) { this.kind = kind; this.presenter = presenter; this.item = item; }
}
