package app.di.viewmodel

import ui.base.HomeContract

sealed class ScreenAction : HomeContract.MviEffect {
    object Dismiss : ScreenAction()
    object Confirm : ScreenAction()
    /**
     * This is a class, not an object, so each Reload is a distinct instance.
     */
    class Reload : ScreenAction()
}
