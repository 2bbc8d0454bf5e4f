/*
 * Builds one worker of type T from a context and WorkManager parameters.
 */
package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

fun interface WorkerFactory<T : ListenableWorker> {
    fun createWorker(context: Context, parameters: WorkerParameters): T
}
