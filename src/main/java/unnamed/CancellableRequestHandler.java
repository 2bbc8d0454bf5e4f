/*
 * A two-argument handler in which kind picks one of two branches. Each branch casts scope and
 * input to fixed types and reaches the outer object through the owner's g.this$0. Both branches
 * end by building a result from request and scope. Kind 1 first acts on the input's state, either
 * forwarding a value to the scope or cancelling it.
 */
package unnamed;

import java.util.Objects;
import u.u.b.p;
import u.u.c.k;
import u.u.c.m;

public final class CancellableRequestHandler extends m implements p {
  // Selects which action runs on invoke.
  public final int kind;
  /**
   * Must be a j0.j.c.o.b.q, and only its g.this$0 is read.
   */
  public final Object owner;
  public final Object request;

  public CancellableRequestHandler(int kind, Object owner, Object request) {
    super(2);
    this.kind = kind;
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final Object m(Object scope, Object input) {
    switch (kind) {
      case 0: {
        j0.j.c.j.a context = (j0.j.c.j.a) scope;
        j0.j.c.b.a.a_2 value = (j0.j.c.b.a.a_2) input;
        k.f(context, "$receiver");
        k.f(value, "it");
        j0.j.c.o.b.a.b outer = ((j0.j.c.o.b.q) owner).g.this$0;
        j0.j.c.o.b.a.b.d(outer);
        return ((j0.j.a.b.a_2) null).a((j0.j.a.b.a_2) request, context, null, 1);
      }
      case 1: {
        j0.j.c.j.a context = (j0.j.c.j.a) scope;
        j0.j.c.b.a.a_2 value = (j0.j.c.b.a.a_2) input;
        k.f(context, "$receiver");
        k.f(value, "it");
        j0.j.c.o.b.a.b outer = ((j0.j.c.o.b.q) owner).g.this$0;
        j0.j.c.c.a state = value.a_5;
        Objects.requireNonNull(outer);
        // A state of type c_2.b hands its a_5 to b on the scope's inner a_5. A state equal to
        // c_2.a_2.a cancels that object instead. Any other state leaves it untouched before the
        // result is built.
        if (state instanceof j0.j.c.c.a.c_2.b) {
          context.a_5.a_5.b(((j0.j.c.c.a.c_2.b) state).a_5);
        }
        else if (k.a(state, j0.j.c.c.a.c_2.a_2.a)) {
          context.a_5.a_5.cancel();
        }
        return ((j0.j.a.b.a_2) null).d((j0.j.a.b.a_2) request, context, j0.j.c.j.e.a, null, 2);
      }
    }
    throw null;
  }
}
