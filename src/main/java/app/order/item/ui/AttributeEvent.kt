package app.order.item.ui

import app.base.mvi.MviEffect
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem

/**
 * One time events that are propagated to the screen
 */
sealed class AttributeEvent : MviEffect {
    /**
     * Event that is sent when we want to show some error
     */
    data class ShowError(
        val error: Throwable
    ) : AttributeEvent()

    /**
     * Event that delivers the resulting attribute item
     */
    data class OnResult(
        val attributeItem: AttributeItem
    ) : AttributeEvent()
}
