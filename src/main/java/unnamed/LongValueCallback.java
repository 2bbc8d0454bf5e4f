/*
 * Adapts a one-argument callback so that it receives the incoming Number as a long. Kinds 0 and 1
 * behave the same, and both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LongValueCallback extends Lambda<Object> implements Function1<Object, Object> {
  // Selects which action runs on invoke.
  public final int kind;
  /**
   * Must be a Function1 that accepts a long.
   */
  public final Object callback;

  public LongValueCallback(int kind, Object callback) {
    super(1);
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object object) {
    switch (kind) {
      case 0: {
        // Any Number is accepted. For example, a Double of 3.9 becomes 3, because longValue
        // truncates toward zero.
        long value = ((Number) object).longValue();
        ((Function1) callback).invoke(value);
        return Unit.INSTANCE;
      }
      case 1: {
        long value = ((Number) object).longValue();
        ((Function1) callback).invoke(value);
        return Unit.INSTANCE;
      }
    }
    throw null;
  }
}
