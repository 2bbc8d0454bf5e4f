/*
 * Click handler whose kinds 0 and 1 both hand the ModifierSingleChoiceItem to the static
 * dispatchToggle; any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.supplier.item.view.model.ModifierSingleChoiceItem;

public final class CallbackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            case 1:
                ModifierSingleChoiceItem.dispatchToggle((ModifierSingleChoiceItem) target);
                return;
            default:
                throw null;
        }
    }

    public CallbackClickListener(int kind, Object target) { this.kind = kind; this.target = target; }
}
