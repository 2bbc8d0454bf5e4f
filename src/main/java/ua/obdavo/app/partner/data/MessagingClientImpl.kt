/*
 * Implements AuthRepository on top of Firebase Cloud Messaging. refreshSession deletes the
 * device's registration token and fetchToken reads the current one. Each awaits the Firebase task
 * and turns any thrown error into Result.Failure instead of letting it propagate. refreshSession
 * also logs the outcome through Timber.
 */
package ua.obdavo.app.partner.data

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.core.result.Result
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import app.session.AuthRepository

class MessagingClientImpl() : AuthRepository {

    override suspend fun refreshSession(): Result<Unit> {
        // Delete registration token
        val result: Result<Void?> = try {
            // await suspends until the delete task finishes, and a failed task throws into the
            // catch below.
            Result.Success(Firebase.messaging.deleteToken().await())
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        if (result is Result.Success) {
            Timber.d("Token invalidate successful")
        }
        if (result is Result.Failure) {
            Timber.e(result.exception, "Token invalidate error")
        }
        // The Void? payload carries nothing, so success is re-wrapped as Unit, and a failure is
        // passed on with its exception.
        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> result
        }
    }

    /**
     * Failures come back as Result.Failure, just as they do in deleteMessagingToken.
     */
    override suspend fun fetchToken(): Result<String> = try {
        Result.Success(Firebase.messaging.token.await())
    } catch (e: Throwable) {
        Result.Failure(e)
    }

}
