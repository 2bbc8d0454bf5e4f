/*
 * Holds the preparation-time screen's render state; every field has a default, so State() means
 * zero minutes, a disabled accept button and no time slots.
 */
package app.partner.selectpreparationtime

import app.base.mvi.MviState
import com.xwray.groupie.Item

data class State(val titleUi: TitleUi = TitleUi(),
                 val minutes: Int = 0,
                 val isAcceptButtonEnabled: Boolean = false,
                 val timeSlotsItems: List<Item<*>> = listOf(),
                 val isTimeEnabled: Boolean = false): MviState
