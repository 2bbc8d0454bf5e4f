package app.partner.usecases

import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

/** The open/closed rule: a restaurant is closed until its closed_until and opens again by itself. */
class OpenRuleTest {

    private fun supplier(closedUntil: Date?) = Supplier(customUI = false, closedUntil = closedUntil, roles = emptyList(), scheduleState = null)

    private fun isOpen(supplier: Supplier?) = IsOpenSupplierUseCase(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupplierRepository::class.java)) { _, _, _ ->
            flowOf(supplier)
        } as SupplierRepository
    )()

    @Test
    fun closedUntilItsTimeThenOpenAgain() = runBlocking {
        assertEquals(listOf(true), isOpen(supplier(null)).toList())
        assertEquals(listOf(true), isOpen(supplier(Date(System.currentTimeMillis() - 1000))).toList())
        assertEquals(listOf(false), isOpen(null).toList())
        // Closed for a moment: closed now, open once the time has passed (looked at again 5 s after).
        assertEquals(listOf(false, true), isOpen(supplier(Date(System.currentTimeMillis() + 200))).take(2).toList())
    }
}
