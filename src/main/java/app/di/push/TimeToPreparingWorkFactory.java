package app.di.push;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import javax.inject.Provider;

import app.session.state.SessionStorage;
import app.worker.ChildWorkerFactory;
import ua.obdavo.app.partner.utils.jobs.TimeToPreparingWork;

/**
 * Creates TimeToPreparingWork (the reminder that a scheduled order should start preparing) with the
 * session it checks, plus the Context and WorkerParameters handed in for each worker.
 */
public final class TimeToPreparingWorkFactory implements ChildWorkerFactory {
    public final Provider<SessionStorage> sessionProvider;

    public TimeToPreparingWorkFactory(Provider<SessionStorage> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {
        return new TimeToPreparingWork(sessionProvider.get(), context, workerParameters);
    }
}
