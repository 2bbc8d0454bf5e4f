/*
 * Declares login, password reset by phone number, and exchanging a code for a token, each
 * returning a Result.
 */
package ua.obdavo.app.partner.domain.repositories

import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Supplier

interface AuthRepository {

    suspend fun login(username: String, password: String): Result<Supplier>

    suspend fun resetPassword(phoneNumber: String): Result<Unit>

    suspend fun getToken(code: String): Result<String>
}
