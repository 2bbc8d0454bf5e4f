/*
 * Keeps the Zendesk chat visitor's tags in step with a local tag cache, and resends files that
 * failed because file sending was disabled. Two eagerly started state flows watch the chat
 * provider, one for session status and one for chat logs. Tag changes are queued as events on a
 * shared flow and handled one at a time by a collector started in init. Each handler first
 * suspends until the session status is STARTED.
 */
package app.partner.data.repos

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import ua.obdavo.app.partner.domain.repositories.ZendeskRepository
import app.session.state.TagRepository
import zendesk.chat.ChatLog
import zendesk.chat.ChatProvider
import zendesk.chat.ChatSessionStatus
import zendesk.chat.DeliveryStatus
import zendesk.chat.ObservationScope
import zendesk.chat.ProfileProvider

class ZendeskRepositoryImpl(
    appCoroutineScope: CoroutineScope,
    private val zendeskCache: TagRepository,
    private val profileProvider: ProfileProvider?,
    private val chatProvider: ChatProvider?,
    private val dispatcher: CoroutineDispatcher
) : ZendeskRepository {
    /**
     * The extra buffer of Int.MAX_VALUE means emit does not suspend, so events pile up in order
     * while handleEvent waits for STARTED.
     */
    private val chatEvents = MutableSharedFlow<ZendeskEvent>(extraBufferCapacity = Int.MAX_VALUE)

    /**
     * Holds null until the provider reports a status, and stays null when chatProvider is null,
     * since then nothing is sent.
     */
    private val chatState = callbackFlow<ChatSessionStatus> {
        val observeScope = ObservationScope()

        chatProvider?.observeChatState(observeScope) { trySendBlocking(it.chatSessionStatus) }

        awaitClose {
            observeScope.cancel()
        }
    }
        .onEach { Timber.tag("zendesk").d(it.toString()) }
        .flowOn(dispatcher)
        .stateIn(appCoroutineScope, SharingStarted.Eagerly, null)

    private val chatLogs = callbackFlow<List<ChatLog>> {
        val observeScope = ObservationScope()

        chatProvider?.observeChatState(observeScope) { trySendBlocking(it.chatLogs) }

        awaitClose {
            observeScope.cancel()
        }
    }
        .onEach { Timber.tag("zendesk").d(it.toString()) }
        .flowOn(dispatcher)
        .stateIn(appCoroutineScope, SharingStarted.Eagerly, null)

    /**
     * The event collector and the resend collector both run in the app scope for as long as it
     * lives; the resend collector sees logs only after they have been unchanged for 1000 ms.
     */
    init {
        chatEvents.onEach { handleEvent(it) }
            .launchIn(appCoroutineScope)

        // Once the chat has started, resend files that failed because file sending was disabled
        chatLogs
            .debounce(1000)
            .onEach { logs ->
                suspendUntil(ChatSessionStatus.STARTED)
                // The initial null value of chatLogs skips both the filter and the resend.
                logs
                    ?.filter { it.deliveryStatus == DeliveryStatus.FAILED_FILE_SENDING_DISABLED }
                    ?.forEach { chatProvider?.resendFailedFile(it.id, null) }
            }
            .launchIn(appCoroutineScope)
    }

    override suspend fun sendTicketData(tags: List<String>) {
        // first() returns the current value at once, which may be null; any value but STARTED
        // queues a ResetTags ahead of the AddTags.
        if (chatState.first() != ChatSessionStatus.STARTED) chatEvents.emit(ZendeskEvent.ResetTags)
        chatEvents.emit(ZendeskEvent.AddTags(tags = tags))
    }

    suspend fun handleEvent(event: ZendeskEvent) {
        suspendUntil(ChatSessionStatus.STARTED)

        when (event) {
            ZendeskEvent.ResetTags -> {
                // Removes the cached tags from the visitor before clearing the cache, so both
                // start empty before the queued AddTags runs.
                val tags = zendeskCache.getTags()
                profileProvider?.removeVisitorTags(tags.toList(), null)
                zendeskCache.clearTags()
            }

            is ZendeskEvent.AddTags -> {
                zendeskCache.addTags(event.tags)
                profileProvider?.addVisitorTags(event.tags, null)
            }

            is ZendeskEvent.RemoveTags -> {
                zendeskCache.removeTags(event.tags)
                profileProvider?.removeVisitorTags(event.tags, null)
            }
        }
    }

    /**
     * Returns at once if the current status already equals status, otherwise on the first later
     * match.
     */
    suspend fun suspendUntil(status: ChatSessionStatus) {
        chatState.first { it == status }
    }

    sealed class ZendeskEvent {
        data class AddTags(val tags: List<String>) : ZendeskEvent()
        object ResetTags : ZendeskEvent()
        data class RemoveTags(val tags: List<String>) : ZendeskEvent()
    }
}
