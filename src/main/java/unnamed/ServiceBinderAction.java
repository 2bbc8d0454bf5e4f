/*
 * A no-argument action on a FabListBinding. Kind 0 shows its fab and kind 1 hides it, and both
 * return Unit.
 */
package unnamed;

import ui.binding.FabListBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceBinderAction extends Lambda<Object> implements Function0<Object> {
  // Selects which action runs on invoke.
  public final int kind;
  /**
   * Must be a FabListBinding. It is cast on each invoke, so a wrong type fails only at that point.
   */
  public final Object owner;

  public ServiceBinderAction(int kind, Object owner) {
    // super(0) sets the Lambda's arity to zero arguments.
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        ((FabListBinding) owner).fab.show();
        return Unit.INSTANCE;
      }
      case 1: {
        ((FabListBinding) owner).fab.hide();
        return Unit.INSTANCE;
      }
    }
    throw null;
  }
}
