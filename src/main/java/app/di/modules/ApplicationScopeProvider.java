package app.di.modules;

import kotlinx.coroutines.CoroutineExceptionHandler;

import n0.a.i1;
import n0.a.m1;
import n0.a.n0_2;

/**
 * Builds the application-wide coroutine scope.
 */
public final class ApplicationScopeProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    int handlerKeyId = CoroutineExceptionHandler.d;
    CoroutineExceptionHandler.a handlerKey = CoroutineExceptionHandler.a.g;
    AppCoroutineExceptionHandler appCoroutineExceptionHandler = new AppCoroutineExceptionHandler(handlerKey);
    n0.a.u_2 job = u.a.a.a.v0.m.i1.c.e(null, 1);
    n0.a.b0 dispatcher = n0_2.a;
    m1 mainContext = n0.a.g2.n.b;
    // The scope context is the job combined with mainContext, plus the app exception handler for
    // failures nobody catches.
    return u.a.a.a.v0.m.i1.c.c(u.s.f.a.a_2.d((i1) job, mainContext).plus(appCoroutineExceptionHandler));
  }

  /**
   * Holder idiom: INSTANCE is created when Holder is first used.
   */
  public static final class Holder {
    public static final ApplicationScopeProvider INSTANCE = new ApplicationScopeProvider();
  }
}
