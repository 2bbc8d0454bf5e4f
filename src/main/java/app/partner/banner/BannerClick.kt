/*
 * User actions on banner buttons, sent as MVI events; only PauseBannerDoNotShow carries data, a
 * do-not-show flag.
 */
package app.partner.banner

import app.base.mvi.MviEvent

sealed class BannerClick : MviEvent {
    object CloseBanner : BannerClick()
    data class PauseBannerDoNotShow(val doNotShow: Boolean) : BannerClick()
    object RemindLater : BannerClick()
    object ChangeSchedule : BannerClick()
    object RestoreBanner : BannerClick()
    object UpdateApp : BannerClick()
}
