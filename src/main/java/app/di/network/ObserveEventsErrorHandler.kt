package app.di.network

import app.common.ErrorHandler

class ObserveEventsErrorHandler(val fragment: LoginFragment) {
    fun handle(error: Throwable) {
        // requireContext throws if the fragment is no longer attached.
        ErrorHandler.showError(fragment.requireContext(), error, true)
    }
}
