package com.core.result

/** [onSuccess] with the value or [onFailure] with the failure, whichever the result is. */
inline fun <T, R> Result<T>.fold(onSuccess: (T) -> R, onFailure: (Throwable) -> R): R = when (this) {
    is Result.Success -> onSuccess(data)
    is Result.Failure -> onFailure(exception)
}

/** Runs [action] with the value when the result is a success; returns the result. */
inline fun <T> Result<T>.doOnSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

/** Runs [action] with the failure when the result is one; returns the result. */
inline fun <T> Result<T>.doOnFailure(action: (Throwable) -> Unit): Result<T> {
    if (this is Result.Failure) action(exception)
    return this
}
