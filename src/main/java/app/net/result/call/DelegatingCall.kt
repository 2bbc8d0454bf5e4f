package app.net.result.call

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Response

/**
 * Forwards cancel, request, cancel and executed state and timeout to the wrapped call. Subclasses
 * supply enqueue and clone.
 */
abstract class DelegatingCall<In, Out>(
    protected val proxy: Call<In>
) : Call<Out> {

    override fun cancel() {
        proxy.cancel()
    }

    override fun request(): Request {
        return proxy.request()
    }

    override fun execute(): Response<Out> {
        return TODO()
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled
    }

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun timeout(): Timeout = proxy.timeout()

}
