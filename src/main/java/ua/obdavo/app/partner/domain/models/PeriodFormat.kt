package ua.obdavo.app.partner.domain.models

import java.time.format.DateTimeFormatter

private val PERIOD_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/** The period's start as the banners show it, e.g. "09:00". */
val Period.formattedFrom: String get() = fromTime.format(PERIOD_TIME_FORMAT)

/** The period's end as the banners show it, e.g. "22:30". */
val Period.formattedTo: String get() = toTime.format(PERIOD_TIME_FORMAT)
