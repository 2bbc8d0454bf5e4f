/*
 * Contract for analytics: set a user id and log keyed events with parameter bundles.
 */
package analytics

import android.os.Bundle

interface EventLogger {
    fun setUserId(userId: String?)
    fun logEvent(eventKey: String, bundle: Bundle)
}
