/*
 * The effects the order editor emits: idle, or an error with its Throwable.
 */
package app.order.edit.attributes

import app.base.mvi.MviEffect

sealed class EditState : MviEffect {
    object IdleState : EditState()

    data class ErrorState(val error: Throwable) : EditState()
}
