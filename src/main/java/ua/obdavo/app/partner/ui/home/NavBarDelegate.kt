package ua.obdavo.app.partner.ui.home

/** The host's control of the bottom navigation bar (HomeActivity): setNavigationVisible(false) hides it. */
typealias NavBarDelegate = app.home.HomeCallbacks
