package unnamed;

import ui.binding.FabListBinding;
import u.o;
import u.u.b.a;
import u.u.c.m;

/**
 * super(0) declares a no-argument action. owner must be a FabListBinding. Kind 0 calls i() on fab
 * and kind 1 calls o().
 */
public final class ServiceBinderAction extends m implements a {
  // Selects which action runs on invoke.
  public final int kind;
  public final Object owner;

  public ServiceBinderAction(int kind, Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        ((FabListBinding) owner).fab.i();
        return o.a;
      }
      case 1: {
        ((FabListBinding) owner).fab.o();
        return o.a;
      }
    }
    throw null;
  }
}
