/*
 * One-shot effects of this screen: open a supplier's menu by id, or show an error.
 */
package app.di.factories.profile.wallet

import app.base.mvi.MviEffect

sealed class MultiLocationEffect : MviEffect {
    data class OpenMenu(val supplierId: Long) : MultiLocationEffect()
    data class ShowError(val error: Throwable) : MultiLocationEffect()
}
