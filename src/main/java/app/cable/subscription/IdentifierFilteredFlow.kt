/*
 * Narrows a message flow to one subscription by wrapping each collector in one that forwards only
 * messages whose identifier equals the subscription's identifier. Each collect starts its own
 * upstream collection.
 */
package app.cable.subscription

import com.obdavo.scarletx.cable.internal.model.CableMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IdentifierFilteredFlow(
    private val upstream: Flow<CableMessage>,
    private val subscription: ChannelSubscriptionDelegate,
) : Flow<CableMessage> {

    override suspend fun collect(collector: FlowCollector<CableMessage>) {
        upstream.collect(
            IdentifierFilterCollector(
                downstream = collector,
                flow = this
            )
        )
    }

    private class IdentifierFilterCollector(
        private val downstream: FlowCollector<CableMessage>,
        private val flow: IdentifierFilteredFlow
    ) : FlowCollector<CableMessage> {

        override suspend fun emit(message: CableMessage) {
            // The identifier is read on every message, not captured when collection starts.
            if (flow.subscription.identifier == message.identifier) {
                downstream.emit(message)
            }
        }

    }

}
