/*
 * A two-argument handler in which kind picks one of two branches. Each branch casts scope and
 * input to fixed types and reaches the outer object through the owner's g.this$0. Kind 0 passes
 * that object to the static d before building its result. Kind 1 disposes the scope's a_5 first,
 * then builds a result that also carries j0.j.c.j.d.a.
 */
package unnamed;

import java.util.Objects;
import u.u.b.p;
import u.u.c.k;
import u.u.c.m;

public final class DisposingRequestHandler extends m implements p {
  // Selects which action runs on invoke.
  public final int kind;
  /**
   * Must be a j0.j.c.o.b.j.
   */
  public final Object owner;
  public final Object request;

  public DisposingRequestHandler(int kind, Object owner, Object request) {
    super(2);
    this.kind = kind;
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final Object m(Object scope, Object input) {
    switch (kind) {
      case 0: {
        j0.j.c.j.f context = (j0.j.c.j.f) scope;
        j0.j.c.b.a.a_2 value = (j0.j.c.b.a.a_2) input;
        k.f(context, "$receiver");
        k.f(value, "it");
        j0.j.c.o.b.a.b outer = ((j0.j.c.o.b.j) owner).g.this$0;
        j0.j.c.o.b.a.b.d(outer);
        return ((j0.j.a.b.a_2) null).a((j0.j.a.b.a_2) request, context, null, 1);
      }
      case 1: {
        j0.j.c.j.f context = (j0.j.c.j.f) scope;
        j0.j.c.b.a.a_2 value = (j0.j.c.b.a.a_2) input;
        k.f(context, "$receiver");
        k.f(value, "it");
        j0.j.c.o.b.a.b outer = ((j0.j.c.o.b.j) owner).g.this$0;
        Objects.requireNonNull(outer);
        // Disposal runs before the result is built, so anything that reads context.a_5 afterwards
        // sees it already disposed.
        context.a_5.dispose();
        return ((j0.j.a.b.a_2) null).d((j0.j.a.b.a_2) request, context, j0.j.c.j.d.a, null, 2);
      }
    }
    throw null;
  }
}
