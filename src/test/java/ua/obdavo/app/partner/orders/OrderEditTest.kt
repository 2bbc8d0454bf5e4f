/*
 * Exercises the order edit screen reached from the detail's Change order link. The tests edit a
 * row's price, delete rows, add an item configured with modifiers and save. Each save is checked
 * against the backend's request and stored order. They also check the limits the screen keeps: the
 * order sum against 337, item counts from 1 to 99 with modifier counts following, and the
 * configurator's single- and multiple-choice rules with its running total. Helpers find rows by
 * name or backend id, scroll them into view and idle after each tap, so list updates land before
 * the next assertion.
 */
package ua.obdavo.app.partner.orders

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.orderdetails.items.retail.ProductItem
import app.orderdetails.items.retail.ProductModifierItem
import app.supplier.item.view.model.ModifierMultipleChoiceItem
import app.supplier.item.view.model.ModifierSingleChoiceItem
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.order.attribute.SelectAttributeFragment
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment
import ua.obdavo.app.partner.ui.home.order.food_item.SupplierItemFragment
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

class OrderEditTest : OrderScreens() {

    /**
     * Set by openEdit and read by tests that check the backend's stored order. It stays 0 until
     * openEdit runs.
     */
    private var orderId = 0L

    /** From the app's start to the edit screen of the waiting order (Margherita 30 cm + 2 modifiers, 2 × Lemonade). */
    private fun openEdit(): Pair<HomeActivity, OrderEditFragment> {
        val home = logIn()
        orderId = backend.orderIds(supplierState = "waiting_for_acceptance").single()
        home.openOrder(orderId).click(R.id.tvChangeOrder)
        val edit = home.awaitScreen<OrderEditFragment>()
        // Waits for exactly two rows, the Margherita and the Lemonade, since the list fills
        // asynchronously.
        waitUntil { edit.adapter.itemCount == 2 }
        return home to edit
    }

    /** The shown row of the edit list whose item is named [name] (the variation's title). */
    private fun OrderEditFragment.row(name: String): View {
        // Rows are matched by name and the first match wins. A missing name fails, listing the
        // names shown.
        val position = adapter.currentList.indexOfFirst { it.name == name }
        check(position >= 0) { "No item $name in ${adapter.currentList.map { it.name }}" }
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Scrolling and idling first make the RecyclerView bind the row. Without them,
        // findViewHolderForAdapterPosition returns null for a position not laid out.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Types [price] into the row's price field as a user does: the currency code at its end stays. */
    private fun View.typePrice(price: String) {
        val input = findViewById<EditText>(R.id.priceInput)!!
        // Replaces everything before the trailing letters. For 180UAH the suffix UAH has length 3,
        // so the range 0 to 3 is replaced, and typing 50 leaves 50UAH.
        input.text!!.replace(0, input.length() - input.text!!.takeLastWhile { it.isLetter() }.length, price)
        // idle lets the text change reach the screen's state before the caller asserts.
        idle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun View.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun anEditedPriceReachesTheBackend() {
        val (home, edit) = openEdit()
        // The price field shows the amount with the currency code appended, here 180UAH for the 30
        // cm Margherita.
        assertEquals("180UAH", edit.row("30 cm").text(R.id.priceInput))

        edit.row("0.5 l").typePrice("50")
        edit.click(R.id.btnSave)

        val detail = home.awaitScreen<OrderDetailFragment>()
        // The single PUT is the save. Its path names the order, and its body carries 50 as an
        // integer, while the backend's stored JSON shows 50.0.
        val put = backend.requests.single { it.method == "PUT" }
        assertTrue(put.path!!, put.path!!.endsWith("partner/orders/$orderId"))
        val body = put.body.readUtf8()
        assertTrue(body, body.contains("\"price\":50"))
        assertTrue(backend.orderJson(orderId)!!, backend.orderJson(orderId)!!.contains("\"price\":50.0"))

        // The details show the edited price (2 × 50), and "Change order", opened again, starts from it.
        waitUntil { detail.rows().filterIsInstance<ProductItem>().any { it.uiModel.portion.startsWith("0.5 l") && it.uiModel.price!!.startsWith("100") } }
        detail.click(R.id.tvChangeOrder)
        val again = home.awaitScreen<OrderEditFragment>()
        // The reopened edit screen starts from the saved price, 50UAH.
        waitUntil { again.adapter.itemCount == 2 && again.row("0.5 l").text(R.id.priceInput) == "50UAH" }
    }

    /** Opens the item configurator of [item] from the edit screen: "add", the category expanded, the item tapped. */
    private fun HomeActivity.configure(edit: OrderEditFragment, category: String, item: String): SupplierItemFragment {
        edit.click(R.id.btnAddAttribute)
        val picker = awaitScreen<SelectAttributeFragment>()
        val categories = picker.list(R.id.recyclerView)
        val categoryId = backend.categoryId(category)!!
        waitUntil { categories.rows().any { it.id == categoryId } }
        categories.tapRow(categoryId)
        // The position is read after tapping the category. Its expanded row holds a nested
        // RecyclerView of items, fetched anew on each call because the holder may be rebound.
        val position = categories.rows().indexOfFirst { it.id == categoryId }
        val options = { categories.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)!! }
        waitUntil { options().rows().any { it.id == backend.itemId(item) } }
        options().tapRow(backend.itemId(item)!!)
        val configurator = awaitScreen<SupplierItemFragment>()
        // The configurator counts as ready once a single-choice modifier row has loaded.
        waitUntil { configurator.options().rows().any { it is ModifierSingleChoiceItem } }
        return configurator
    }

    private fun SupplierItemFragment.options() = list(R.id.rvSupplierItem)

    /** Taps the configurator's row of the modifier [title] (or the view [view] picks in it). */
    private fun SupplierItemFragment.tapModifier(title: String, view: (View) -> View = { it }) =
        options().tapRow(backend.modifierId(title)!!, view)

    /** How many of the modifier [title] the configurator shows as chosen. */
    private fun SupplierItemFragment.chosen(title: String): Int = when (val row = options().rows().first { it.id == backend.modifierId(title) }) {
        is ModifierSingleChoiceItem -> row.modifierState.count
        is ModifierMultipleChoiceItem -> row.modifierState.count
        else -> error("No modifier row $title")
    }

    /** The configurator's shown row of the modifier [title]. */
    private fun SupplierItemFragment.modifierRow(title: String): View {
        // Same scroll-then-idle pattern as row(), so the modifier's view holder exists.
        val position = options().rows().indexOfFirst { it.id == backend.modifierId(title) }
        options().scrollToPosition(position)
        idle()
        return options().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun SupplierItemFragment.saveButton() = requireView().findViewById<TextView>(R.id.btnSave)!!

    @Test
    fun anAddedConfiguredItemReachesTheBackend() {
        val (home, edit) = openEdit()
        // Room under the order's limit (337) for a Pepperoni: the lemonades go, the Margherita costs 50.
        edit.row("0.5 l").tap(R.id.ivDelete)
        edit.row("30 cm").typePrice("50")
        idle()

        val configurator = home.configure(edit, "Pizza", "Pepperoni")
        // Garlic sauce fills the required sauce choice, which lets the save button enable below.
        configurator.tapModifier("Garlic sauce")
        configurator.tapModifier("Mozzarella")
        waitUntil { configurator.saveButton().isEnabled }
        configurator.saveButton().performClick()
        idle()

        val back = home.awaitScreen<OrderEditFragment>()
        waitUntil { back.adapter.itemCount == 2 }
        // Two rows remain, the Margherita and the Pepperoni, each with two modifiers.
        assertEquals(listOf(2, 2), back.adapter.currentList.map { it.modifiers.size })
        back.click(R.id.btnSave)
        val detail = home.awaitScreen<OrderDetailFragment>()
        // The details show the new positions: the Pepperoni's two modifiers beside the Margherita's.
        waitUntil { detail.rows().count { it is ProductModifierItem } == 4 }
        // The stored order gains the Pepperoni's item_id, loses the 0.5 l variation and keeps the
        // edited 50.0 price.
        val order = backend.orderJson(orderId)!!
        assertTrue(order, order.contains("\"item_id\":${backend.itemId("Pepperoni")}"))
        assertFalse(order, order.contains("\"title\":\"0.5 l\""))
        assertTrue(order, order.contains("\"price\":50.0"))
    }

    @Test
    fun aSumAboveTheLimitIsRedAndCannotBeSaved() {
        val (home, edit) = openEdit()
        val red = home.getColor(R.color.additionalRed_500)
        // Reads the single ForegroundColorSpan in the sum label. single() fails if the text
        // carries no span or several.
        fun sumColor() = (edit.requireView().findViewById<TextView>(R.id.tvSumRestriction)!!.text as Spanned)
            .let { it.getSpans(0, it.length, ForegroundColorSpan::class.java).single().foregroundColor }
        assertTrue(edit.requireView().findViewById<View>(R.id.btnSave)!!.isEnabled)

        // 180 + 37 + 2 × 100 = 417 > 337
        edit.row("0.5 l").typePrice("100")
        waitUntil { !edit.requireView().findViewById<View>(R.id.btnSave)!!.isEnabled }
        assertTrue(edit.requireView().findViewById<View>(R.id.tvSumError)!!.visibility == View.VISIBLE)
        assertEquals(red, sumColor())

        // 180 + 37 + 2 × 60 = 337: at the limit is allowed
        edit.row("0.5 l").typePrice("60")
        waitUntil { edit.requireView().findViewById<View>(R.id.btnSave)!!.isEnabled }
        assertTrue(edit.requireView().findViewById<View>(R.id.tvSumError)!!.visibility == View.GONE)
        // At the limit the span's color is no longer red.
        assertFalse(red == sumColor())
    }

    @Test
    fun theCountStaysWithinOneAndNinetyNine() {
        val (_, edit) = openEdit()
        // A lambda, so each use finds the row anew after list updates rebind it.
        val row = { edit.row("30 cm") }
        assertEquals("1", row().text(R.id.tvCount))
        // At count 1 the minus control is disabled.
        assertFalse(row().findViewById<View>(R.id.icRemove)!!.isEnabled)

        row().tap(R.id.icAdd)
        waitUntil { row().text(R.id.tvCount) == "2" }
        assertTrue(row().findViewById<View>(R.id.icRemove)!!.isEnabled)
        // The modifiers follow the item's count.
        assertEquals(listOf(2, 2), edit.adapter.currentList.first { it.name == "30 cm" }.modifiers.map { it.count })

        // Taps from 3 up to 99, waiting for each count to show. At 99 the plus control is
        // disabled.
        for (count in 3..99) {
            row().tap(R.id.icAdd)
            waitUntil { row().text(R.id.tvCount) == "$count" }
        }
        assertFalse(row().findViewById<View>(R.id.icAdd)!!.isEnabled)
    }

    @Test
    fun theModifiersSumsFollowTheItemsCount() {
        val (_, edit) = openEdit()
        // Collects the child views of the row's nested modifier list in on-screen order:
        // Mozzarella then garlic sauce, with sums 25 and 12.
        val modifiers = { edit.row("30 cm").findViewById<RecyclerView>(R.id.rvModifiers)!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } }
        assertEquals(listOf("25", "12"), modifiers().map { it.text(R.id.sumText) })

        edit.row("30 cm").tap(R.id.icAdd)

        waitUntil { modifiers().all { it.text(R.id.tvCount) == "2" } }
        // Mozzarella 2 × 25, garlic sauce 2 × 12; the total counts them once: 2 × 180 + 50 + 24 + 120
        assertEquals(listOf("50", "24"), modifiers().map { it.text(R.id.sumText) })
        // The sum label starts with the total before the slash, here 554.
        assertTrue(edit.requireView().findViewById<TextView>(R.id.tvSumRestriction)!!.text.startsWith("554 /"))
    }

    @Test
    fun aSingleChoiceModifierIsRequiredAndExclusive() {
        val (home, edit) = openEdit()
        // With no sauce chosen yet, the required single choice keeps save disabled.
        val configurator = home.configure(edit, "Pizza", "Pepperoni")
        // Sauces: exactly one is required.
        assertFalse(configurator.saveButton().isEnabled)

        configurator.tapModifier("Garlic sauce")
        waitUntil { configurator.chosen("Garlic sauce") == 1 }
        assertTrue(configurator.saveButton().isEnabled)

        // Tapping the BBQ radio button moves the single choice, so Garlic sauce drops to 0 while
        // save stays enabled.
        configurator.tapModifier("BBQ sauce") { it.findViewById<CompoundButton>(R.id.rbItemSupplierItemsSingleChoice)!! }
        waitUntil { configurator.chosen("BBQ sauce") == 1 }
        assertEquals(0, configurator.chosen("Garlic sauce"))
        assertTrue(configurator.saveButton().isEnabled)
    }

    @Test
    fun multipleChoiceModifiersKeepTheirLimitsAndTheTotalFollows() {
        val (home, edit) = openEdit()
        val configurator = home.configure(edit, "Pizza", "Pepperoni")
        configurator.tapModifier("Garlic sauce")
        // The save label carries the running total: 222 is the Pepperoni's 210 plus the garlic
        // sauce's 12.
        assertTrue(configurator.saveButton().text.toString(), configurator.saveButton().text.contains("222"))

        // Toppings: up to 3 in all, at most 2 of each.
        configurator.tapModifier("Mozzarella")
        waitUntil { configurator.chosen("Mozzarella") == 1 }
        // Increase raises Mozzarella to 2, its per-modifier maximum.
        configurator.tapModifier("Mozzarella") { it.findViewById(R.id.buttonIncrease)!! }
        waitUntil { configurator.chosen("Mozzarella") == 2 }
        // The third can't be added (the button no longer takes taps).
        assertFalse(configurator.modifierRow("Mozzarella").findViewById<View>(R.id.buttonIncrease)!!.isClickable)

        // Bacon makes three toppings in all, the group's limit.
        configurator.tapModifier("Bacon")
        waitUntil { configurator.chosen("Bacon") == 1 }
        // Three in all: no more toppings.
        assertFalse(configurator.modifierRow("Bacon").findViewById<View>(R.id.buttonIncrease)!!.isClickable)
        // 210 + 12 + 2 × 25 + 30
        assertTrue(configurator.saveButton().text.toString(), configurator.saveButton().text.contains("302"))

        // Decreasing Mozzarella to 1 takes 25 off the total, 302 − 25 = 277.
        configurator.tapModifier("Mozzarella") { it.findViewById(R.id.buttonDecrease)!! }
        waitUntil { configurator.chosen("Mozzarella") == 1 }
        assertTrue(configurator.saveButton().text.toString(), configurator.saveButton().text.contains("277"))
    }
}
