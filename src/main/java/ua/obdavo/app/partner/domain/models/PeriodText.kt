package ua.obdavo.app.partner.domain.models

import app.format.DateFormats

/** The period's start as the screens show it, e.g. "09:00". */
val Period.formattedFrom: String
    get() = fromTime.format(DateFormats.timeFormatter.value)

/** The period's end as the screens show it, e.g. "22:30". */
val Period.formattedTo: String
    get() = toTime.format(DateFormats.timeFormatter.value)
