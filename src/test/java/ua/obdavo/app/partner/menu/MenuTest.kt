/*
 * Tests the menu of a single-location account: categories with counts and statuses, items loaded
 * when a category expands, statuses set for categories, items, modifier groups and modifiers, and
 * the show-unavailable filter. Helpers take the list of the shown tab, categories or modifiers,
 * read each row as texts, and find a row by a title prefix, since its first text also carries the
 * "available / total" count. Status changes go through MenuScreens' chooseStatus pop-up; the test
 * then polls the row until it changes and checks the status the backend stored.
 */
package ua.obdavo.app.partner.menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.menu.MenuFragment
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment
import ua.obdavo.app.partner.utils.widget.StatusButton

/** The menu of a single-location account (Cafe Vyshnia). */
class MenuTest : MenuScreens() {

    /**
     * The menu is ready once the categories tab shows three rows.
     */
    private fun openMenu(): HomeActivity = logIn(backend.singleLocationEmail).also { home ->
        home.click(R.id.menuItem)
        waitUntil { home.categoryRows().size == 3 }
    }

    private fun HomeActivity.list(tab: Class<*>): RecyclerView {
        // Any tab class other than ModifiersFragment selects the categories list.
        val fragment = if (tab == ModifiersFragment::class.java) shown<ModifiersFragment>() else shown<CategoriesFragment>()
        return fragment!!.requireView().requireViewById<RecyclerView>(R.id.rvItems)
    }

    /** Each row's texts: "title available / total" and the status label, then its items' texts. */
    private fun HomeActivity.rows(tab: Class<*>): List<List<String>> = list(tab).rowViews().map { texts(it) }
    private fun HomeActivity.categoryRows() = rows(CategoriesFragment::class.java)
    private fun HomeActivity.groupRows() = rows(ModifiersFragment::class.java)

    /**
     * Matched by prefix because the first text reads like "Pizza 2 / 3".
     */
    private fun HomeActivity.row(tab: Class<*>, title: String): View =
        list(tab).rowViews().first { texts(it).first().startsWith(title) }

    private fun HomeActivity.fab(tab: Class<*>): ExtendedFloatingActionButton =
        (if (tab == ModifiersFragment::class.java) shown<ModifiersFragment>() else shown<CategoriesFragment>())!!
            .requireView().requireViewById<ExtendedFloatingActionButton>(R.id.fabShowUnavailable)

    private fun HomeActivity.openModifiersTab() {
        // The tab at index 1 is the modifiers tab; it is ready once two groups show.
        shown<MenuFragment>()!!.requireView().requireViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        waitUntil { shown<ModifiersFragment>() != null && groupRows().size == 2 }
    }

    /** Expands the row [title] and waits until [items] show under it. */
    private fun HomeActivity.expand(tab: Class<*>, title: String, items: Int) {
        // Clicking the row expands it; on each poll the row is found again and its sub-list laid
        // out anew, so the count reflects the current views.
        row(tab, title).performClick()
        waitUntil { list(tab).rowViews().first { texts(it).first().startsWith(title) }
            .requireViewById<RecyclerView>(R.id.rvSubItems).rowViews().size == items }
    }

    private fun View.status(): String = requireViewById<StatusButton>(R.id.tvStatus).text.toString()

    @Test
    fun menuShowsTheCategoriesWithTheirCountsAndStatuses() {
        val home = openMenu()

        assertEquals(
            listOf(listOf("Pizza 2 / 3", "Available"), listOf("Drinks 1 / 2", "Available"),
                listOf("Desserts 1 / 1", "Unavailable")),
            home.categoryRows(),
        )
        val appBar = home.shown<MenuFragment>()!!.requireView().requireViewById<AppBarLayout>(R.id.appBarLayout)
        // The single-location title is plain "Menu", while the multi-location menu adds the
        // location in brackets.
        assertEquals("Menu", (appBar.getChildAt(0) as CollapsingToolbarLayout).title)
        // A single-location account asks without supplier_id; its items load per category.
        assertTrue("GET /partner/categories" in backend.requestLines())
        // The count matches the rows filtering keeps: Pizza (2 / 3) and Drinks (1 / 2) each have
        // an unavailable item, while Desserts (1 / 1) has none, even though the category itself is
        // Unavailable.
        assertEquals("Show unavailable (2)", home.fab(CategoriesFragment::class.java).text.toString())
    }

    @Test
    fun expandingACategoryLoadsItsItems() {
        val home = openMenu()

        home.expand(CategoriesFragment::class.java, "Pizza", items = 3)

        assertEquals(
            listOf("Pizza 2 / 3", "Available", "Margherita", "Available", "Pepperoni", "Available",
                "Four cheese", "Unavailable"),
            home.categoryRows()[0],
        )
        val pizza = backend.categoryId("Pizza")
        // Items are fetched for the expanded category's id.
        assertTrue("GET /partner/items?category_id=$pizza" in backend.requestLines())
    }

    @Test
    fun statusesAreSetAtTheServerAndShownInTheRows() {
        val home = openMenu()
        val categories = CategoriesFragment::class.java
        val groups = ModifiersFragment::class.java

        // A category.
        home.chooseStatus(home.row(categories, "Drinks").requireViewById<View>(R.id.tvStatus), R.string.unavailable)
        waitUntil { home.row(categories, "Drinks").status() == "Unavailable" }
        assertEquals("unavailable", backend.categoryStatus(backend.categoryId("Drinks")!!))
        // Setting a status also shows a confirmation dialog with this text.
        assertEquals(home.getString(R.string.alert_changed_status), home.statusDialogText())

        // An item: the server's category (with its counts) replaces the row.
        home.expand(categories, "Pizza", items = 3)
        val margherita = home.row(categories, "Pizza").requireViewById<RecyclerView>(R.id.rvSubItems).rowViews()[0]
        home.chooseStatus(margherita.requireViewById<View>(R.id.tvStatus), R.string.unavailable_until_tomorrow)
        // Making Margherita unavailable drops the category from 2 / 3 to 1 / 3 while the category
        // stays Available.
        waitUntil { home.categoryRows()[0].take(4) == listOf("Pizza 1 / 3", "Available", "Margherita", "Unavailable until tomorrow") }
        assertEquals("unavailable_till_tomorrow", backend.itemStatus(backend.itemId("Margherita")!!))

        // A modifier group and a modifier.
        home.openModifiersTab()
        home.chooseStatus(home.row(groups, "Sauces").requireViewById<View>(R.id.tvStatus), R.string.unavailable)
        waitUntil { home.row(groups, "Sauces").status() == "Unavailable" }
        assertEquals("unavailable", backend.modifierGroupStatus(home.groupId("Sauces")))

        home.expand(groups, "Extra toppings", items = 3)
        // The third sub-row is Jalapeño, the group's unavailable modifier.
        val jalapeno = home.row(groups, "Extra toppings").requireViewById<RecyclerView>(R.id.rvSubItems).rowViews()[2]
        home.chooseStatus(jalapeno.requireViewById<View>(R.id.tvStatus), R.string.available)
        // Making it available takes the group from 2 / 3 to 3 / 3.
        waitUntil { home.groupRows()[0].take(2) == listOf("Extra toppings 3 / 3", "Available") }
        assertEquals("available", backend.modifierStatus(backend.modifierId("Jalapeño")!!))
    }

    @Test
    fun showUnavailableKeepsOnlyWhatIsUnavailable() {
        val home = openMenu()
        val categories = CategoriesFragment::class.java

        home.fab(categories).performClick()
        waitUntil { home.categoryRows().size == 2 }
        assertEquals(listOf("Pizza 2 / 3", "Drinks 1 / 2"), home.categoryRows().map { it.first() })
        home.expand(categories, "Pizza", items = 1)
        // drop(2) skips the row's title and status, leaving only the sub-items that filtering
        // kept.
        assertEquals(listOf("Four cheese", "Unavailable"), home.categoryRows()[0].drop(2))
        home.fab(categories).performClick()
        waitUntil { home.categoryRows().size == 3 }

        home.openModifiersTab()
        val groups = ModifiersFragment::class.java
        assertEquals("Show unavailable (1)", home.fab(groups).text.toString())
        home.fab(groups).performClick()
        // While filtering, the groups open with their unavailable modifiers only (shown a frame later).
        waitUntil { home.groupRows().size == 1 && home.groupRows()[0].size > 2 }
        assertEquals(listOf("Extra toppings 2 / 3", "Available", "Jalapeño", "Unavailable"), home.groupRows()[0])
    }

    private fun HomeActivity.statusDialogText(): String? =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDialogBody)?.text?.toString()

    /**
     * The group id is read from the adapter's current list, matching on title.
     */
    private fun HomeActivity.groupId(title: String): Long =
        (list(ModifiersFragment::class.java).adapter as app.di.factories.profile.MenuCategoryAdapter)
            .currentList.first { it.title == title }.id
}
