/*
 * One-off login outcomes sent from the view model to the fragment.
 */
package app.di.network

sealed class LoginEvent {
    object NavigateHome : LoginEvent()
}
