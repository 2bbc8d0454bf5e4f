/*
 * Creates an UpdateTokenWork each time createWorker is called, combining the shared
 * NotificationDependencies with the Context and WorkerParameters passed in for that worker.
 */
package app.di.push;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.worker.ChildWorkerFactory;

import ua.obdavo.app.partner.ui.notification.UpdateTokenWork;

public final class UpdateTokenWorkFactory implements ChildWorkerFactory {
    public final NotificationDependencies dependencies;

    public UpdateTokenWorkFactory(NotificationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ListenableWorker createWorker (Context context, WorkerParameters workerParameters) {
        NotificationDependencies notificationDependencies = this.dependencies;
        // Each provider is resolved per call, so every worker gets its dependencies at creation
        // time. The three resolved values come first and the call's context and parameters last.
        return new UpdateTokenWork(
            notificationDependencies.pushProvider.get(),
            notificationDependencies.configProvider.get(),
            notificationDependencies.pushNotificationsProvider.get(),
            context,
            workerParameters);
    }
}
