/*
 * No-argument Kotlin function acting on a ModifierMultipleChoiceItem. Kind 0 passes the item's
 * modifier and its state id to the item's listener, with false as the last argument. Kind 1 hands
 * the item to the static dispatchChange. Both return Unit.
 */
package unnamed;

import app.supplier.item.state.modifier.ModifierListener;
import app.supplier.item.view.model.ModifierMultipleChoiceItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionInvokeLambda extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ModifierMultipleChoiceItem item = (ModifierMultipleChoiceItem) target;
                ModifierListener listener = item.listener;
                // With no listener set, kind 0 does nothing but still returns Unit.
                if (listener != null) {
                    listener.onModifierSelected(item.modifier, item.modifierState.id, false);
                }
                break;
            }
            case 1:
                ModifierMultipleChoiceItem.dispatchChange((ModifierMultipleChoiceItem) target);
                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }

    public ActionInvokeLambda(int kind, Object target) { super(0); this.kind = kind; this.target = target; }
}
