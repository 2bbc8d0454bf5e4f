/*
 * Maps each cable message to its message string, emitting exactly one string per upstream message.
 */
package app.cable.subscription

import com.obdavo.scarletx.cable.internal.model.CableMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessageIdentifierFlow(
    private val upstream: Flow<CableMessage>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            MessageIdentifierCollector(downstream = collector)
        )
    }

    private class MessageIdentifierCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<CableMessage> {

        override suspend fun emit(message: CableMessage) {
            // A message whose message field is null throws NullPointerException, which ends
            // collection with that error.
            downstream.emit(message.message!!)
        }

    }

}
