/*
 * Passes every HTTP response through unchanged, but when the server answers 401 while an access
 * token is still stored, it first runs the logout use case with reason TOKEN_EXPIRED. A single
 * lock object serialises the logout step across parallel calls.
 */
package app.data.api.interceptors

import app.partner.usecases.LogoutUseCase
import app.session.state.LogoutReason
import app.session.state.SessionStorage
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(
    private val sessionCache: SessionStorage,
    private val logoutUseCase: LogoutUseCase
) : Interceptor {
    
    private val lock = Any()
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val statusCode = response.code
        
        if (statusCode == 401 && sessionCache.hasAccessToken()) {
            synchronized(lock) {
                // Checked again under the lock so parallel 401 responses log out only once
                if (!sessionCache.hasAccessToken()) {
                    return@synchronized
                }
                
                // runBlocking calls the suspend use case from the blocking intercept method, so
                // this OkHttp thread waits until logout returns.
                runBlocking {
                    logoutUseCase(LogoutReason.TOKEN_EXPIRED)
                }
            }
        }
        
        return response
    }
}
