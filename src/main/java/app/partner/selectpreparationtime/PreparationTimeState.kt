package app.partner.selectpreparationtime

/** The select-preparation-time screen's state (declared as [State]). */
typealias PreparationTimeState = State
