package app.common

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The value under [key]: the current one, then each new one written. */
fun SharedPreferences.getBooleanFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
    callbackFlow { BooleanPrefsFlow(key, this@getBooleanFlow, this, this@getBooleanFlow, key, defaultValue) }

/** The value under [key]: the current one, then each new one written. */
fun SharedPreferences.getLongFlow(key: String, defaultValue: Long): Flow<Long> =
    callbackFlow { LongPrefsFlow(key, this@getLongFlow, this, this@getLongFlow, key, defaultValue) }

/** The value under [key]: the current one, then each new one written. */
fun SharedPreferences.getStringSetFlow(key: String, defaultValue: Set<String>?): Flow<Set<String>?> =
    callbackFlow { prefsFlow(key, this@getStringSetFlow, this) { getStringSet(key, defaultValue) } }

/** The value under [key]: the current one, then each new one written. */
fun SharedPreferences.stringPrefEmitter(key: String, defaultValue: String?): Flow<String?> =
    callbackFlow { prefsFlow(key, this@stringPrefEmitter, this) { getString(key, defaultValue) } }

/** As BooleanPrefsFlow, for a value read by [read]. */
private suspend fun <T> prefsFlow(
    key: String,
    prefs: SharedPreferences,
    collector: ProducerScope<T>,
    read: SharedPreferences.() -> T
) {
    val l = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->
        if (key == k) {
            collector.trySendBlocking(prefs.read())
        }
    }

    collector.trySendBlocking(prefs.read())
    prefs.registerOnSharedPreferenceChangeListener(l)

    collector.awaitClose {
        prefs.unregisterOnSharedPreferenceChangeListener(l)
    }
}
