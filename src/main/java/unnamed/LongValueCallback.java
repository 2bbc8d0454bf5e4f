package unnamed;

import u.o;
import u.u.b.l;
import u.u.c.m;

/**
 * super(1) declares a one-argument function. Both kinds turn the Number argument into a long and
 * forward it to callback, which must implement l. A non-Number argument throws ClassCastException.
 */
public final class LongValueCallback extends m implements l {
  // Selects which action runs on invoke.
  public final int kind;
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
        long value = ((Number) object).longValue();
        ((l) callback).invoke(value);
        return o.a;
      }
      case 1: {
        long value = ((Number) object).longValue();
        ((l) callback).invoke(value);
        return o.a;
      }
    }
    throw null;
  }
}
