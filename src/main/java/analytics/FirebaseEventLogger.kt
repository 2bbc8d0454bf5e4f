/*
 * Sends the user id and events straight to Firebase Analytics, without filtering, batching or
 * changing them.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseEventLogger : EventLogger {

    /**
     * Fetched once per instance from the default Firebase app.
     */
    private val analytics: FirebaseAnalytics = Firebase.analytics

    override fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    override fun logEvent(eventKey: String, bundle: Bundle) {
        analytics.logEvent(eventKey, bundle)
    }
}
