/*
 * Feeds a Boolean preference into a producer channel. It sends the current value at once, then
 * re-reads prefs whenever listenerPrefs reports a change to key, and keeps doing so until the
 * channel closes.
 */
package app.common

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

suspend fun BooleanPrefsFlow(
    key: String,
    listenerPrefs: SharedPreferences,
    collector: ProducerScope<Boolean>,
    prefs: SharedPreferences,
    prefKey: String,
    defaultValue: Boolean
) {
    val l = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->
        if (key == k) {
            collector.trySendBlocking(prefs.getBoolean(prefKey, defaultValue))
        }
    }

    collector.trySendBlocking(prefs.getBoolean(prefKey, defaultValue))
    listenerPrefs.registerOnSharedPreferenceChangeListener(l)

    // Suspends until the collector cancels. It then unregisters l, which the closure keeps
    // referenced until that point.
    collector.awaitClose {
        listenerPrefs.unregisterOnSharedPreferenceChangeListener(l)
    }
}
