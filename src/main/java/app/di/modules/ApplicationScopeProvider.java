/*
 * Builds an application-wide coroutine scope on the main dispatcher, backed by a supervisor job
 * and the app's exception handler.
 */
package app.di.modules;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ApplicationScopeProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    CoroutineExceptionHandler.Key handlerKeyId = CoroutineExceptionHandler.Key;
    CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
    AppCoroutineExceptionHandler appCoroutineExceptionHandler = new AppCoroutineExceptionHandler(handlerKey);
    // No parent job is given, so the job is a root; as a supervisor, one failing child does not
    // cancel its siblings.
    kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getIO();
    MainCoroutineDispatcher mainContext = Dispatchers.getMain();
    // The context combines job, main dispatcher and handler, so coroutines launched in this scope
    // start on the main thread unless they switch.
    return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(((Job) job).plus(mainContext).plus(appCoroutineExceptionHandler));
  }

  public static final class Holder {
    /**
     * The nested holder defers creation of the shared instance until Holder is first accessed.
     */
    public static final ApplicationScopeProvider INSTANCE = new ApplicationScopeProvider();
  }
}
