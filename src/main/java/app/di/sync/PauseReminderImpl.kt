/*
 * Turns the supplier's open state and a stored reminder time into a Boolean stream that says
 * whether a reminder is due. Both sources feed a combine together with a local counter. Each
 * combined value restarts the decision, which either answers at once or waits for the stored time
 * and then bumps the counter to force a recheck.
 */
package app.di.sync

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import ua.obdavo.app.partner.domain.repositories.SupplierRepository
import ua.obdavo.app.partner.domain.status.OnlineStatusRepository
import app.partner.usecases.IsOpenSupplierUseCase
import kotlinx.coroutines.flow.filterNotNull

class PauseReminderImpl(
        private val supplierRepository: SupplierRepository,
        isOpenSupplierFlow: IsOpenSupplierUseCase
) : OnlineStatusRepository {

    /**
     * Null times are dropped, so nothing is emitted until a real time arrives.
     */
    private val pauseEndFlow: Flow<Long> = supplierRepository.observeNextRemindTime().filterNotNull()

    private val isOpenFlow: Flow<Boolean> = isOpenSupplierFlow().filterNotNull()
            .onEach { isOpen ->
                if (isOpen) {
                    // Every true emission clears the next reminder time.
                    supplierRepository.clearNextRemindTime()
                }
            }

    /**
     * Only incremented after a wait, so that combine emits the same inputs again.
     */
    private val reminderCounter = MutableStateFlow(0)

    private val needToShowReminderFlow = combine(
            isOpenFlow,
            pauseEndFlow,
            reminderCounter) { isOpen, timeLeft, _ ->
        isOpen to timeLeft
    }
            .transformLatest { (isOpen, timeLeft) ->
                if (isOpen) {
                    emit(false)
                } else if (timeLeft == 0L) {
                    // A stored time of zero is treated as due at once.
                    emit(true)
                } else {
                    val now = System.currentTimeMillis()
                    // For example, a time 60000 ms ahead emits false and waits 65000 ms; the
                    // recheck then finds the time past and emits true.
                    val leftTime = timeLeft - now
                    if (leftTime < 0) {
                        emit(true)
                    } else {
                        emit(false)
                        // Re-evaluate shortly after the pause is expected to end
                        delay(leftTime + 5000L)
                        reminderCounter.value = reminderCounter.value + 1
                    }
                }
            }

    override suspend fun refresh() {
        supplierRepository.postponeReminder()
    }

    override fun observeOnlineStatus(): Flow<Boolean> = needToShowReminderFlow
}
