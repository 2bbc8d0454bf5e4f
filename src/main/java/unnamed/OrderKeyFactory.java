/*
 * A no-argument supplier that builds an OrderDetailEvent from source. Kind 0 wraps the order's id
 * in an OrderIdDisplayEvent. Kind 1 puts source itself, as the phone string, into a
 * CallPhoneEvent.
 */
package unnamed;

import app.di.ui.OrderDetailEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ua.obdavo.app.partner.domain.models.Order;

public final class OrderKeyFactory extends Lambda<Object> implements Function0<Object> {
  // Selects which action runs on invoke.
  public final int kind;
  /**
   * The expected type depends on kind: an Order for 0 and a String for 1.
   */
  public final Object source;

  public OrderKeyFactory(int kind, Object source) {
    super(0);
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        return new OrderDetailEvent.OrderIdDisplayEvent(((Order) source).getOrderId());
      }
      case 1: {
        return new OrderDetailEvent.CallPhoneEvent((String) source);
      }
    }
    throw null;
  }
}
