/*
 * Builds one shared Moshi instance with null-safe adapters for date and time types plus Kotlin
 * reflection, and uses it to turn failed Results into domain errors. adaptError returns successes
 * unchanged. For an HTTP failure that has a response, it parses the error body as ApiError, joins
 * its messages with newlines and wraps them with the status code in ApiException. Unknown-host and
 * timeout failures become NetworkNotAvailableException, and every other failure passes through
 * unchanged.
 */
package app.partner.data.repos

import com.core.result.Result
import app.partner.json.DateAdapter
import app.partner.json.InstantAdapter
import app.partner.json.LocalDateAdapter
import app.partner.json.LocalTimeAdapter
import app.session.ApiException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dev.zacsweers.moshix.adapters.JsonString
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.util.Date
import retrofit2.HttpException
import timber.log.Timber
import ua.obdavo.app.partner.data.models.ApiError
import ua.obdavo.app.partner.domain.NetworkNotAvailableException

/**
 * The explicit type adapters are added before KotlinJsonAdapterFactory, so Moshi uses them instead
 * of reflection for these classes.
 */
val moshi: Moshi = Moshi.Builder()
    .add(LocalTime::class.java, LocalTimeAdapter().nullSafe())
    .add(Date::class.java, DateAdapter().nullSafe())
    .add(LocalDate::class.java, LocalDateAdapter().nullSafe())
    .add(Instant::class.java, InstantAdapter().nullSafe())
    .add(JsonString.Factory())
    .add(KotlinJsonAdapterFactory())
    .build()

// Maps HTTP and connectivity failures to domain exceptions; other results pass through.
fun <T> Result<T>.adaptError(): Result<T> = when (this) {
    is Result.Success -> this
    is Result.Failure -> {
        when (val cause = throwable) {
            is HttpException -> {
                val response = cause.response()
                // Without a response there is no status code or body to read, so the original
                // failure is returned as it is.
                if (response == null) {
                    this
                } else {
                    val code = response.code()
                    // errors stays null when there is no error body, and also when the body parses
                    // but has no messages.
                    val errors = response.errorBody()?.let { body ->
                        val parsed: Result<String?> = try {
                            Result.Success(
                                moshi.adapter(ApiError::class.java).fromJson(body.string())
                                    ?.errors?.allMessages?.joinToString("\n")
                            )
                        } catch (e: Throwable) {
                            Result.Failure(e)
                        }
                        when (parsed) {
                            is Result.Success -> {
                                parsed.value
                            }

                            is Result.Failure -> {
                                // A read or parse failure is logged and replaced with a fixed
                                // text, so the caller still gets an ApiException with the status
                                // code.
                                Timber.e(parsed.throwable, "Throwable on parsing error body for response.")
                                "Parsing error"
                            }
                        }
                    }
                    Result.Failure(
                        ApiException(code, errors)
                    )
                }
            }

            is UnknownHostException, is SocketTimeoutException ->
                Result.Failure(NetworkNotAvailableException())

            else ->
                Result.Failure(cause)
        }
    }
}
