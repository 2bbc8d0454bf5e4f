/*
 * Turns Retrofit callbacks into Result values. Enqueue starts the inner call with a
 * ResultCallback, which maps each outcome and reports it to the caller's callback under this
 * ResultCall. HTTP errors and transport failures arrive as successful Responses holding
 * Result.Failure.
 */
package app.net.result.call

import com.core.result.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CancellationException

internal class ResultCall<T>(
    proxy: Call<T>,
    private val isResponseWrapped: Boolean
) : DelegatingCall<T, Result<Any?>>(proxy = proxy) {

    override fun enqueue(callback: Callback<Result<Any?>>) {
        proxy.enqueue(
            ResultCallback(
                proxy = this,
                callback = callback,
                isResponseWrapped = isResponseWrapped
            )
        )
    }

    override fun clone(): Call<Result<Any?>> {
        // Clones the inner call and keeps the flag, so the copy can be enqueued on its own.
        return ResultCall(
            proxy.clone(),
            isResponseWrapped
        )
    }

    class ResultCallback<T>(
        private val proxy: ResultCall<T>,
        private val callback: Callback<Result<Any?>>,
        private val isResponseWrapped: Boolean
    ) : Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A 200 gives Success holding the full Response when wrapped, or otherwise just the
            // body, which may be null. A 404 gives Failure with an HttpException under either
            // flag.
            val result =
                if (response.isSuccessful) {
                    if (isResponseWrapped) {
                        Result.Success(data = response)
                    } else {
                        Result.Success(data = response.body())
                    }
                } else Result.Failure(
                    exception = HttpException(response)
                )

            callback.onResponse(
                proxy,
                Response.success(result)
            )
        }

        override fun onFailure(call: Call<T>, error: Throwable) {
            // Only a java.util.concurrent.CancellationException reaches onFailure.
            if (error is CancellationException) {
                callback.onFailure(proxy, error)
            } else {
                val result = Result.Failure(exception = error)
                callback.onResponse(proxy, Response.success(result))
            }
        }

    }

}
