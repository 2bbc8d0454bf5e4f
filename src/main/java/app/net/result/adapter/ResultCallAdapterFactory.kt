/*
 * Lets Retrofit service methods return Call<Result<...>>. The factory matches that return type and
 * builds an adapter whose response type tells Retrofit which body to convert and whose flag tells
 * ResultCall whether to keep the whole Response.
 */
package app.net.result.adapter

import app.net.result.call.ResultCall
import com.core.result.Result
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for non-matching types.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }

        val responseType = getParameterUpperBound(0, returnType)

        if (getRawType(responseType) != Result::class.java) {
            return null
        }

        // A raw Result with no type argument converts the body as Void.
        if (responseType !is ParameterizedType) {
            return ResultCallAdapter<Any>(Void::class.java, false)
        }

        val resultType = getParameterUpperBound(0, responseType)

        var isResponseWrapped = false
        // Call<Result<Response<User>>> converts User with the flag true, while Call<Result<User>>
        // converts User with the flag false.
        val realResponseType = if (getRawType(resultType) == Response::class.java) {
            // A bare Response throws IllegalArgumentException.
            require(resultType is ParameterizedType) {
                "Response must be parameterized as Response<Foo> or Response<? extends Foo>"
            }

            isResponseWrapped = true
            getParameterUpperBound(0, resultType)
        } else {
            resultType
        }

        return ResultCallAdapter<Any>(realResponseType, isResponseWrapped)
    }

    class ResultCallAdapter<R>(
        private val responseType: Type,
        private val isResponseWrapped: Boolean
    ) : CallAdapter<R, Any> {

        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<R>): Any {
            return ResultCall(call, isResponseWrapped)
        }
    }

}
