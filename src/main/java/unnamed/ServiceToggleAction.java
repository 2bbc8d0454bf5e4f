package unnamed;

import ui.binding.ListScreenBinding2;
import u.o;
import u.u.b.a;
import u.u.c.m;

/**
 * super(0) declares a no-argument action. owner must be a ListScreenBinding2. Kind 0 calls i() on
 * addButton and kind 1 calls o().
 */
public final class ServiceToggleAction extends m implements a {
  // Selects which action runs on invoke.
  public final int kind;
  public final Object owner;

  public ServiceToggleAction(int kind, Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        ((ListScreenBinding2) owner).addButton.i();
        return o.a;
      }
      case 1: {
        ((ListScreenBinding2) owner).addButton.o();
        return o.a;
      }
    }
    throw null;
  }
}
