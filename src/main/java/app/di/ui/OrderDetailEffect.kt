package app.di.ui

/** The effects of the order detail screen: the [OrderDetailEvent] cases. */
typealias OrderDetailEffect = OrderDetailEvent

/** The order detail screen's state (declared as [State]). */
typealias OrderDetailViewState = State
