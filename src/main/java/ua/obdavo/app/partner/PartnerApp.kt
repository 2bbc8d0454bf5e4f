/*
 * Application entry point: DaggerApplication's onCreate builds the graph through
 * applicationInjector, which stores it in appComponent and injects workerFactory, and WorkManager
 * then takes its configuration from this class.
 */
package ua.obdavo.app.partner

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkerFactory
import javax.inject.Inject
import dagger.android.support.DaggerApplication
import app.di2.PartnerComponent
import app.di2.AppComponentImpl
import dagger.android.AndroidInjector

class PartnerApp : DaggerApplication(), Configuration.Provider {

    lateinit var appComponent: PartnerComponent

    @Inject
    lateinit var workerFactory: WorkerFactory

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /** The app's object graph; DaggerApplication injects this app with it in onCreate. */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        AppComponentImpl(this).also { appComponent = it }

    /**
     * Reads the lateinit workerFactory, so calling this getter before super.onCreate() has run the
     * injection throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration get() =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
