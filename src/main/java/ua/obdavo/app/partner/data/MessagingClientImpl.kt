package ua.obdavo.app.partner.data

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import j0.g.c.c
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import app.session.AuthRepository

class MessagingClientImpl() : AuthRepository {

    override suspend fun deleteMessagingToken(): c<Unit> {
        // Delete registration token
        val result: c<Void?> = try {
            c.c(Firebase.messaging.deleteToken().await())
        } catch (e: Throwable) {
            c.b(e)
        }
        if (result is c.c) {
            Timber.d("Token invalidate successful")
        }
        if (result is c.b) {
            Timber.e(result.h, "Token invalidate error")
        }
        // On success the Void? result becomes Unit; a failure is returned as is.
        return when (result) {
            is c.c -> c.c(Unit)
            is c.b -> result
        }
    }

    /**
     * Failures come back as c.b, just as they do in deleteMessagingToken.
     */
    override suspend fun getMessagingToken(): c<String> = try {
        c.c(Firebase.messaging.token.await())
    } catch (e: Throwable) {
        c.b(e)
    }

}
