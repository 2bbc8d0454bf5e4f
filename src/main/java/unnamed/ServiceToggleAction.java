package unnamed;

import ua.obdavo.app.partner.databinding.FragmentCategoriesBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * super(0) declares a no-argument action. owner must be a FragmentCategoriesBinding. Kind 0 calls i() on
 * addButton and kind 1 calls o().
 */
public final class ServiceToggleAction extends Lambda<Object> implements Function0<Object> {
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
        ((FragmentCategoriesBinding) owner).fabShowUnavailable.show();
        return Unit.INSTANCE;
      }
      case 1: {
        ((FragmentCategoriesBinding) owner).fabShowUnavailable.hide();
        return Unit.INSTANCE;
      }
    }
    throw null;
  }
}
