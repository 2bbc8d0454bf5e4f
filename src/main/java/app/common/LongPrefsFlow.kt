/*
 * Mirrors the Boolean variant for Long preferences. It reads prefKey from prefs, emits that value
 * first, and then emits again each time listenerPrefs reports key changed. This continues until
 * the producer is closed.
 */
package app.common

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

suspend fun LongPrefsFlow(
    key: String,
    listenerPrefs: SharedPreferences,
    collector: ProducerScope<Long>,
    prefs: SharedPreferences,
    prefKey: String,
    defaultValue: Long
) {

    val l = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->
        if (key == k) {
            collector.trySendBlocking(prefs.getLong(prefKey, defaultValue))
        }
    }

    // The first value is sent before the listener is registered, so collectors start with the
    // stored value or defaultValue.
    val value = prefs.getLong(prefKey, defaultValue)
    collector.trySendBlocking(value)
    listenerPrefs.registerOnSharedPreferenceChangeListener(l)

    // Unregistering here stops further sends once collection ends.
    collector.awaitClose {
        listenerPrefs.unregisterOnSharedPreferenceChangeListener(l)
    }
}
