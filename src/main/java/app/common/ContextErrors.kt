package app.common

import android.content.Context

/** [ErrorHandler.showError] called on the context it shows the error in. */
fun Context.showError(exc: Throwable?, alwaysDialog: Boolean) = ErrorHandler.showError(this, exc, alwaysDialog)

/** The same as [showError]: the name some screens call it by. */
fun Context.handleError(exc: Throwable?, alwaysDialog: Boolean) = ErrorHandler.showError(this, exc, alwaysDialog)
