package app.common

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import u.a.a.a.v0.m.i1.c

/**
 * Sends the current value, then a fresh read whenever key changes in listenerPrefs. It suspends
 * until the collector closes, then unregisters.
 */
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
            c.I1(collector, prefs.getBoolean(prefKey, defaultValue))
        }
    }

    c.I1(collector, prefs.getBoolean(prefKey, defaultValue))
    listenerPrefs.registerOnSharedPreferenceChangeListener(l)

    collector.awaitClose {
        listenerPrefs.unregisterOnSharedPreferenceChangeListener(l)
    }
}
