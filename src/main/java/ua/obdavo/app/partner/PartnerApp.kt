package ua.obdavo.app.partner

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkerFactory
import javax.inject.Inject
import dagger.android.support.DaggerApplication
import app.di2.PartnerComponent

class PartnerApp : DaggerApplication(), Configuration.Provider {

    lateinit var appComponent: PartnerComponent

    @Inject
    lateinit var workerFactory: WorkerFactory

    override fun onCreate() {
        super.onCreate()
        // Lets AppCompat inflate vector drawables that other drawable resources reference. Set
        // here before any view is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Reads the injected workerFactory. Injection must finish before WorkManager first asks for
     * this configuration, or the lateinit read throws.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
