package app.cable.subscription

import app.cable.Cable
import app.cable.channel.ChannelState
import app.cable.state.SubscriptionStatus
import com.obdavo.scarletx.cable.internal.model.CableCommand
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The subscription state shared by the message pipeline's steps: the channel [identifier], the
 * [cable] it is sent on, the server's answer in [state] and whether the socket is open.
 */
internal class ChannelSubscriptionDelegate(val identifier: String, val cable: Cable) {

    val state = MutableStateFlow<SubscriptionStatus>(SubscriptionStatus.Pending)

    val isSocketOpen = MutableStateFlow(false)

    val isUnsubscribed: Boolean
        get() = state.value == SubscriptionStatus.Rejected(SubscriptionStatus.Reason.Unsubscribed)

    fun subscribe() {
        state.value = SubscriptionStatus.Pending
        cable.sendCommand(CableCommand("subscribe", identifier))
    }
}

/**
 * An ActionCable channel subscription: collecting it subscribes to the channel at once (the
 * socket drops the command when it is not open) and again on each welcome the server sends once a
 * socket is ready, and emits the channel's messages parsed as [type]; cancelling the collection
 * unsubscribes.
 */
class ChannelSubscription<T : Any>(
    identifier: String,
    private val cable: Cable,
    private val moshi: Moshi,
    private val type: Class<T>,
) : Flow<T> {

    internal val delegate = ChannelSubscriptionDelegate(identifier, cable)

    /** True while the socket is open, as the collection of this subscription sees it. */
    val socketFlow: Flow<Boolean>
        get() = delegate.isSocketOpen

    fun stateFlow(): Flow<ChannelState.Status> =
        combine(socketFlow, delegate.state) { isOpen, status ->
            when {
                !isOpen -> ChannelState.Status.Disconnected
                status == SubscriptionStatus.Confirmed -> ChannelState.Status.Connected
                else -> ChannelState.Status.Connecting
            }
        }.distinctUntilChanged()

    override suspend fun collect(collector: FlowCollector<T>) {
        val adapter = moshi.adapter(type)
        val statusHandler = SubscriptionStatusHandler(delegate)
        val unsubscribe = UnsubscribeOnCancel(delegate)
        channelFlow {
            // Messages and socket events are collected before the first subscribe command, so no
            // answer to it is missed.
            launch(start = CoroutineStart.UNDISPATCHED) {
                MessageIdentifierFlow(
                    NonProtocolMessageFlow(
                        IdentifierFilteredFlow(
                            cable.messages()
                                .onEach { if (it.type == "welcome") delegate.subscribe() }
                                .onEach(statusHandler::handle),
                            delegate
                        )
                    )
                ).collect { send(it) }
            }
            launch(start = CoroutineStart.UNDISPATCHED) {
                cable.webSocketEvents().collect { delegate.isSocketOpen.value = cable.isConnected.get() }
            }
            delegate.isSocketOpen.value = cable.isConnected.get()
            delegate.subscribe()
        }.mapNotNull { adapter.fromJson(it) }
            .onCompletion { cause ->
                @Suppress("UNCHECKED_CAST")
                unsubscribe.invoke(this as FlowCollector<Any?>, cause)
            }
            .collect(collector)
    }
}
