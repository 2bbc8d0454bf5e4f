/*
 * One-shot effects the screen can emit: dismiss, confirm or reload.
 */
package app.di.viewmodel

import app.base.mvi.MviEffect

sealed class ScreenAction : MviEffect {
    object Dismiss : ScreenAction()
    object Confirm : ScreenAction()
    class Reload : ScreenAction()
}
