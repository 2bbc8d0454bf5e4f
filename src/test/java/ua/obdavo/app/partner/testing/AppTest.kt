package ua.obdavo.app.partner.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.WorkManagerImpl
import androidx.startup.AppInitializer
import org.robolectric.RuntimeEnvironment
import org.junit.After
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import ua.obdavo.app.partner.PartnerApp
import ua.obdavo.app.partner.config.ApiConfig

/**
 * Base of the tests that run the app as Android starts it: the stand-in backend on this machine,
 * the app's backend setting pointed at it, the Application and activities from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var backend: BackendStandIn

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    val app: PartnerApp get() = RuntimeEnvironment.getApplication() as PartnerApp

    @Before
    fun startBackend() {
        backend = BackendStandIn().start()
        // Read when the app builds its network objects (on the first call), so setting it here is
        // early enough.
        System.setProperty(ApiConfig.PROPERTY, backend.url)
        // Every device has an ANDROID_ID (the X-Device-ID header); Robolectric's starts without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // A device names the app's main process after its package; Robolectric leaves the name
        // unset, and WorkManager would then take this process for a secondary one and run no work.
        app.applicationInfo.processName = app.packageName
        // A device online has a validated default network (WorkManager's network constraint reads
        // it); Robolectric's has no capabilities.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
        // WorkManager keeps its instance in static fields that outlive the test's Application: they
        // are cleared, so this test's app sets up its own, as a new process would.
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // androidx.startup remembers the initializers it ran in a static field that outlives the
        // test's Application: cleared, so they run for this app too, as in a new process.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Android creates the manifest's content providers at the start (androidx.startup's runs the
        // initializers); Robolectric creates them only when first used, so they are created here.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    @After
    fun stopBackend() {
        controllers.reversed().forEach {
            runCatching { it.pause() }
            runCatching { it.stop() }
            runCatching { it.destroy() }
        }
        // The process lifecycle is a static of its library: it is let reach "stopped" (a moment
        // after the last activity stops), as a new process starts, before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        System.clearProperty(ApiConfig.PROPERTY)
        backend.shutdown()
    }

    /** Starts the launcher activity the manifest names, as the home screen does. */
    fun launchApp(): Activity {
        val context: Context = app
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("The manifest names no launcher activity")
        return launch(intent)
    }

    /** Starts the activity [intent] names (as resolved from the manifest) and shows it. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val name = intent.component?.className ?: error("Intent without a component: $intent")
        val type = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Follows the screen change [from] asked for: the next activity it started. */
    fun follow(from: Activity, timeoutMillis: Long = 10_000): Activity = launch(nextStarted(from, timeoutMillis))

    /** Waits for the next activity [from] starts (the app's calls run on OkHttp's threads). */
    fun nextStarted(from: Activity, timeoutMillis: Long = 10_000): Intent {
        var next: Intent? = null
        waitUntil(timeoutMillis) { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** Logs in from the app's start, as a person does, and returns the Home screen that opens. */
    open fun logIn(email: String = backend.singleLocationEmail): HomeActivity {
        val login = follow(launchApp())
        login.type(R.id.etEmail, email)
        login.type(R.id.etPassword, backend.password)
        login.click(R.id.btnLogin)
        return follow(login) as HomeActivity
    }

    /** Waits until the order cable is subscribed and the orders fetches that follow its opening are done (none new for a second). */
    fun awaitOrderStream() {
        var fetches = -1
        var since = 0L
        waitUntil {
            val count = backend.requestLines().count { it.startsWith("GET /partner/orders?") }
            if (count != fetches) { fetches = count; since = System.currentTimeMillis() }
            backend.cableSubscribers() > 0 && System.currentTimeMillis() - since > 1000
        }
    }

    /** Runs the main looper until [condition] holds; work on other threads gets time meanwhile. */
    fun waitUntil(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out after $timeoutMillis ms")
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Sends the app to the background, as when the user leaves it: its activities stop. */
    fun toBackground() {
        controllers.reversed().forEach { it.pause().stop() }
        // The process counts as stopped a moment after its last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        check(ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED)
    }

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id) ?: error("No view ${resources.getResourceName(id)}")

    fun Activity.type(id: Int, text: String) {
        view<TextView>(id).text = text
        idle()
    }

    fun Activity.click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** The app's session preferences (SessionCache's file). */
    val session get() = app.getSharedPreferences("sessionCache", Context.MODE_PRIVATE)
}
