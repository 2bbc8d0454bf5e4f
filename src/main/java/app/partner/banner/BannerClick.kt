package app.partner.banner

import ui.base.HomeContract

/**
 * Button clicks from the banner layouts, each wired to a button in BannerStateRenderer.
 */
sealed class BannerClick : HomeContract.MviEvent {
    object CloseBanner : BannerClick()
    data class DoNotShowPauseBanner(val doNotShow: Boolean) : BannerClick()
    object RemindLater : BannerClick()
    object ChangeSchedule : BannerClick()
    object RestoreBanner : BannerClick()
    object UpdateApp : BannerClick()
}
