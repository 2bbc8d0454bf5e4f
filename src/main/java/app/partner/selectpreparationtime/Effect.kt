/*
 * Defines the single effect, carrying the chosen minutes back to the caller.
 */
package app.partner.selectpreparationtime

import app.base.mvi.MviEffect

sealed class Effect : MviEffect {
    data class SendResult(val minutes: Int) : Effect()
}
