/*
 * Keeps only messages that carry a payload, dropping the four protocol types and any message
 * without a message field.
 */
package app.cable.subscription

import com.obdavo.scarletx.cable.internal.model.CableMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonProtocolMessageFlow(
    private val upstream: Flow<CableMessage>
) : Flow<CableMessage> {

    override suspend fun collect(collector: FlowCollector<CableMessage>) {
        upstream.collect(
            NonProtocolMessageCollector(downstream = collector)
        )
    }

    private class NonProtocolMessageCollector(
        private val downstream: FlowCollector<CableMessage>
    ) : FlowCollector<CableMessage> {

        override suspend fun emit(message: CableMessage) {
            // Protocol types are dropped even when they carry a message: a ping with a payload is
            // skipped, while an unlisted type with a non-null message passes.
            when (message.type) {
                "reject_subscription", "ping", "welcome", "confirm_subscription" -> Unit
                else -> if (message.message != null) {
                    downstream.emit(message)
                }
            }
        }

    }

}
