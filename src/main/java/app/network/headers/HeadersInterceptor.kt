/*
 * Adds caller-supplied headers to each outgoing OkHttp request and skips entries whose value is
 * null. It then passes the rebuilt request on down the chain.
 */
package app.network.headers

import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor(
    private val getHeaders: () -> Map<String, String?>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        val requestWithHeaders = originalRequest.newBuilder().apply {
            // getHeaders runs again for every request, and addHeader appends rather than replaces
            // any value already set.
            getHeaders().entries.forEach { header ->
                header.value?.let { value ->
                    addHeader(header.key, value)
                }
            }
        }.build()

        return chain.proceed(requestWithHeaders)
    }
}
