package app.common

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/** The value of a boolean preference now and after each change of its key. */
fun SharedPreferences.getBooleanFlow(key: String, defaultValue: Boolean): Flow<Boolean> = callbackFlow {
    BooleanPrefsFlow(key, this@getBooleanFlow, this, this@getBooleanFlow, key, defaultValue)
}.conflate()

/** The value of a string-set preference now and after each change of its key. */
fun SharedPreferences.getStringSetFlow(key: String, defaultValue: Set<String>?): Flow<Set<String>?> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == key) trySend(getStringSet(key, defaultValue))
    }
    trySend(getStringSet(key, defaultValue))
    registerOnSharedPreferenceChangeListener(listener)
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}.conflate()
