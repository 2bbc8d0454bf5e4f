/*
 * One-off MVI effects for the banner, each carried out by BannerEffectHandler.
 */
package app.partner.banner

import app.base.mvi.MviEffect

sealed class BannerEffect : MviEffect {
    data class ShowError(val error: Throwable) : BannerEffect()
    object ShowResumeToast : BannerEffect()
    object HideNavBar : BannerEffect()
    object NavigateNext : BannerEffect()
}
