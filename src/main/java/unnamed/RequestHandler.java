/*
 * A two-argument handler over a j0.j.c.j.d scope and an input, where kind picks the branch. Kind 0
 * gets a handle from the static c on the owner's outer object, wraps it in a new j0.j.c.j.b with
 * 0, and passes that into the result. Kind 1 passes the outer object to the static d and builds a
 * result from request and scope.
 */
package unnamed;

import u.u.b.p;
import u.u.c.k;
import u.u.c.m;

public final class RequestHandler extends m implements p {
  // Selects which action runs on invoke.
  public final int kind;
  /**
   * Must be a j0.j.c.o.b.f, and it is reached through its g.this$0.
   */
  public final Object owner;
  public final Object request;

  public RequestHandler(int kind, Object owner, Object request) {
    super(2);
    this.kind = kind;
    this.owner = owner;
    this.request = request;
  }

  @Override
  public final Object m(Object scope, Object input) {
    switch (kind) {
      case 0: {
        j0.j.c.j.d context = (j0.j.c.j.d) scope;
        j0.j.c.b.a.a_2 value = (j0.j.c.b.a.a_2) input;
        k.f(context, "$receiver");
        k.f(value, "it");
        j0.j.c.h handle = j0.j.c.o.b.a.b.c(((j0.j.c.o.b.f) owner).g.this$0);
        return ((j0.j.a.b.a_2) null).d((j0.j.a.b.a_2) request, context, new j0.j.c.j.b(handle, 0), null, 2);
      }
      case 1: {
        j0.j.c.j.d context = (j0.j.c.j.d) scope;
        j0.j.c.b.a.a_2 value = (j0.j.c.b.a.a_2) input;
        k.f(context, "$receiver");
        k.f(value, "it");
        j0.j.c.o.b.a.b outer = ((j0.j.c.o.b.f) owner).g.this$0;
        j0.j.c.o.b.a.b.d(outer);
        return ((j0.j.a.b.a_2) null).a((j0.j.a.b.a_2) request, context, null, 1);
      }
    }
    throw null;
  }
}
