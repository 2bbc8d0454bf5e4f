// The run command (not a test; surefire leaves AppRun* out of `mvn test`): starts the stand-in
// backend, points the app's backend setting at it, starts the app under Robolectric from its
// manifest (Application, then the launcher activity), lets it settle, prints the screen it reached
// with the texts on it and saves a screenshot to target/app-screen.png.
//   mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
package stubs.backend

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    @Test
    fun run() {
        val backend = BackendStandIn().start()
        System.setProperty("partner.api.url", backend.url)
        println("Backend stand-in: ${backend.url} (cable ${backend.cableUrl})")
        try {
            val app = RuntimeEnvironment.getApplication()
            // A device has an ANDROID_ID (the X-Device-ID header); Robolectric's starts without one.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
            // Android creates the manifest's content providers at the start (androidx.startup's runs the
            // initializers); Robolectric creates them only when first used.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            while (intent != null) {
                val name = intent.component!!.className
                val type = try {
                    Class.forName(name)
                } catch (e: ClassNotFoundException) {
                    println("The app asks for $name, which is not in this build; staying on the last screen.")
                    break
                }
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
                println("Started ${type.simpleName}")
                intent = settle(activity)
            }
            val screen = activity ?: error("No activity started")
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            println("Screen reached: ${screen.javaClass.simpleName}" + if (dialog != null) " (with a dialog)" else "")
            texts(screen.window.decorView).forEach { println("  $it") }
            dialog?.window?.decorView?.let { d -> texts(d).forEach { println("  dialog: $it") } }
            val file = File("target/app-screen.png")
            screenshot(screen.window.decorView, file)
            println("Screenshot: ${file.absolutePath}")
        } finally {
            System.clearProperty("partner.api.url")
            backend.shutdown()
        }
    }

    /** Runs the main looper until the activity starts another one, or 3 s pass without one. */
    private fun settle(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf("[${view.hint ?: ""}] ${view.text}")
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
