package com.core.result

/**
 * The outcome of a call that can fail: the app's one Result type. Its callers read the value and the
 * failure under several names, which are kept as aliases here.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>() {
        val value: T get() = data
    }

    data class Failure(val exception: Throwable) : Result<Nothing>() {
        val throwable: Throwable get() = exception
        val error: Throwable get() = exception
    }
}
