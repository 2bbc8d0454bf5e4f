package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * WorkManager's worker factory (PartnerApp's configuration): it hands each worker class to the
 * factory registered for it. An unknown class gives null, so WorkManager falls back to its default.
 */
class AppWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val factory = workerFactories.entries.firstOrNull { it.key.name == workerClassName }?.value
            ?: return null
        return factory.get().createWorker(appContext, workerParameters)
    }
}
