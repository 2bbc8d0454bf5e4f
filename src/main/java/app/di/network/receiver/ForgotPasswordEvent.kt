/*
 * One-off results of the reset flow; SuccessEvent drives navigation.
 */
package app.di.network.receiver

sealed class ForgotPasswordEvent {
    object SuccessEvent : ForgotPasswordEvent()
}
