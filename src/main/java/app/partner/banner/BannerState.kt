/*
 * Banner states the renderer draws; Hidden shows nothing, and PeriodEnding carries the period and
 * date used in its text.
 */
package app.partner.banner

import app.base.mvi.MviState
import java.time.LocalDate
import ua.obdavo.app.partner.domain.models.Period

sealed class BannerState : MviState {
    object Hidden : BannerState()
    object ResumeState : BannerState()
    data class PeriodEnding(val period: Period, val date: LocalDate) : BannerState()
    object SoftUpdateState : BannerState()
}
