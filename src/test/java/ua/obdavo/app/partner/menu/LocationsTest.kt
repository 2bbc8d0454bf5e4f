/*
 * Tests a multi-location account: the menu overview lists each location with its counts and opens
 * that location's menu, a location removed on the server leads back to a refreshed overview, and
 * the location chooser limits which suppliers' orders the list shows. Screens are read as lists of
 * texts through MenuScreens' rowViews and texts. orderSuppliers maps the shown order ids back to
 * supplier ids through the backend's order lists. View.click pauses before each tap because the
 * chooser ignores quick taps.
 */
package ua.obdavo.app.partner.menu

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn.Companion.MULTI_PAUSED_ID
import stubs.backend.BackendStandIn.Companion.MULTI_RESTAURANT_ID
import stubs.backend.BackendStandIn.Companion.MULTI_SHOP_ID
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.menu.MenuFragment
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment
import ua.obdavo.app.partner.ui.home.menu.multilocation.MultiLocationMenuFragment
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment
import ua.obdavo.app.partner.ui.home.select_location.SelectLocationFragment
import app.order.preparing.OrderGroupAdapter
import app.order.preparing.PreparingOrderItemBase

/** The locations of a multi-location account: the menu overview and the choice of active locations. */
class LocationsTest : MenuScreens() {

    /**
     * Gives an empty list while the overview fragment is not shown, so it can be polled safely.
     */
    private fun HomeActivity.overviewRows(): List<List<String>> =
        shown<MultiLocationMenuFragment>()?.requireView()?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.rowViews()?.map { texts(it) }.orEmpty()

    private fun openOverview(): HomeActivity = logIn(backend.multiLocationEmail).also { home ->
        home.click(R.id.menuItem)
        // Waits for all three rows to have four texts each, since the counts can fill in after the
        // titles.
        waitUntil { home.overviewRows().let { rows -> rows.size == 3 && rows.all { it.size == 4 } } }
    }

    /**
     * Rows are matched on their first text, the location title; idle runs the work the click
     * posted.
     */
    private fun HomeActivity.tapLocation(title: String) {
        shown<MultiLocationMenuFragment>()!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
            .rowViews().first { texts(it).first() == title }.performClick()
        idle()
    }

    @Test
    fun overviewShowsEachLocationsCountsAndOpensItsMenu() {
        val home = openOverview()

        // Title, address, available and unavailable positions (items and modifiers).
        assertEquals(
            listOf(
                listOf("Pizza Dim Podil", "Kyiv, Sahaidachnoho St 10", "8", "3"),
                listOf("Market Lypky", "Kyiv, Shovkovychna St 5", "6", "1"),
                listOf("Pizza Dim Obolon", "Kyiv, Heroiv Stalinhrada Ave 8", "8", "3"),
            ),
            home.overviewRows(),
        )

        home.tapLocation("Market Lypky")
        // The shop's menu has loaded once its categories list holds two entries.
        waitUntil { home.shown<CategoriesFragment>()?.adapter?.currentList?.size == 2 }
        val appBar = home.shown<MenuFragment>()!!.requireView().requireViewById<AppBarLayout>(R.id.appBarLayout)
        val toolbar = appBar.getChildAt(0) as MaterialToolbar
        assertEquals("Menu (Market Lypky)", toolbar.title)
        // The navigation icon is present, so the user can go back to the overview.
        assertNotNull(toolbar.navigationIcon)
        // The shop fetches all its items at once; the location goes with each call.
        assertTrue(backend.requestLines().containsAll(listOf(
            "GET /partner/items?supplier_id=$MULTI_SHOP_ID", "GET /partner/categories?supplier_id=$MULTI_SHOP_ID")))
    }

    @Test
    fun aLocationTheServerNoLongerHasLeadsBackToTheRefreshedOverview() {
        val home = openOverview()
        // The location is removed after the overview has loaded, so its row is still there to tap.
        backend.removeLocation(MULTI_RESTAURANT_ID)

        home.tapLocation("Pizza Dim Podil")

        waitUntil { home.shown<MultiLocationMenuFragment>() != null && home.overviewRows().size == 2 }
        assertEquals(listOf("Market Lypky", "Pizza Dim Obolon"), home.overviewRows().map { it.first() })
    }

    @Test
    fun chosenLocationsScopeTheOrdersList() {
        val home = logIn(backend.multiLocationEmail)
        // Waits for the first orders before checking which suppliers they belong to.
        waitUntil { home.orderSuppliers().isNotEmpty() }
        // The paused location has no active orders.
        assertEquals(setOf(MULTI_RESTAURANT_ID, MULTI_SHOP_ID), home.orderSuppliers())

        home.click(R.id.toolbar)
        // Tapping the toolbar opens the location chooser.
        waitUntil { home.chooserRows().size == 3 }
        // New, preparing and prepared orders per location, and the paused one marked.
        assertEquals(listOf("Pizza Dim Podil", "Kyiv, Sahaidachnoho St 10", "1", "1"), home.chooserRows()[0])
        assertTrue("Paused" in home.chooserRows()[2])
        assertTrue("GET /partner/orders/counts" in backend.requestLines())

        val chooser = home.shown<SelectLocationFragment>()!!.requireView()
        // None chosen at first (the orders of all locations show): select all, then clear.
        assertEquals(listOf("Select all", "Show (0)"), chooser.buttonTexts())
        chooser.click(R.id.vCheckChanger)
        assertEquals(listOf("Clear", "Show (3)"), chooser.buttonTexts())
        chooser.click(R.id.vCheckChanger)
        // With no location chosen, the select button shows a toast and the chooser stays open.
        chooser.click(R.id.vSelectButton)                 // none chosen: refused
        assertEquals(home.getString(R.string.select_locations_alert_select_at_least_one_location),
            ShadowToast.getTextOfLatestToast())
        home.chooserRow("Market Lypky").performClick()
        idle()
        chooser.click(R.id.vSelectButton)

        // The chooser closes and the list then holds only the chosen shop's orders.
        waitUntil { home.shown<SelectLocationFragment>() == null && home.orderSuppliers() == setOf(MULTI_SHOP_ID) }
    }

    private fun View.buttonTexts() = listOf(R.id.vCheckChanger, R.id.vSelectButton).flatMap { texts(requireViewById(it)) }

    /** Taps [id] after a pause (the chooser's buttons ignore taps within half a second). */
    private fun View.click(id: Int) {
        // Advances the main looper 600 ms, past the half-second window, before each tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        requireViewById<View>(id).performClick()
        idle()
    }

    private fun HomeActivity.chooserRows(): List<List<String>> =
        shown<SelectLocationFragment>()?.requireView()?.findViewById<RecyclerView>(R.id.vLocationsRecyclerView)
            ?.rowViews()?.map { texts(it) }.orEmpty()

    private fun HomeActivity.chooserRow(title: String): View =
        shown<SelectLocationFragment>()!!.requireView().requireViewById<RecyclerView>(R.id.vLocationsRecyclerView)
            .rowViews().first { texts(it).first() == title }

    /** The suppliers of the orders the orders list shows. */
    private fun HomeActivity.orderSuppliers(): Set<Long> {
        val list = shown<OrdersListFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptySet()
        val adapter = list.adapter as OrderGroupAdapter
        // Only order rows are PreparingOrderItemBase and carry ids; header and spacing rows are
        // dropped here.
        val ids = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<PreparingOrderItemBase<*>>().map { it.id }
        // A supplier counts when any of its backend order ids is shown; restaurant and shop orders
        // but none of the paused one's give a two-element set.
        return listOf(MULTI_RESTAURANT_ID, MULTI_SHOP_ID, MULTI_PAUSED_ID)
            .filter { supplier -> backend.orderIds(supplier).any { it in ids } }.toSet()
    }
}
