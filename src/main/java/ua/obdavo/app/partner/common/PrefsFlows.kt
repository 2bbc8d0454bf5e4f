package ua.obdavo.app.partner.common

import android.content.SharedPreferences
import app.common.LongPrefsFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/** The value of a long preference now and after each change of its key. */
fun SharedPreferences.getLongFlow(key: String, defaultValue: Long): Flow<Long> = callbackFlow {
    LongPrefsFlow(key, this@getLongFlow, this, this@getLongFlow, key, defaultValue)
}.conflate()

/** The value of a string preference now and after each change of its key. */
fun SharedPreferences.stringPrefEmitter(key: String, defaultValue: String?): Flow<String?> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
        if (changed == key) trySend(getString(key, defaultValue))
    }
    trySend(getString(key, defaultValue))
    registerOnSharedPreferenceChangeListener(listener)
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}.conflate()
