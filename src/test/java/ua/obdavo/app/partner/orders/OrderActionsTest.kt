/*
 * Walks orders through their lifecycle on HomeActivity's screens: the new-order dialog, accepting
 * with or without the preparation-time picker, rejecting with a reason, the shop's picking check,
 * handing over to an arrived courier, and the WorkManager reminder for a scheduled order. Each
 * test logs in, acts through the UI, then waits until the backend's order state and the orders
 * list agree with the action. The screens update asynchronously after clicks and pushed events, so
 * checks go through waitUntil rather than asserting at once.
 */
package ua.obdavo.app.partner.orders

import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.order.preparing.NewOrderItem
import app.order.preparing.PreparedOrderItem
import app.order.preparing.PreparingOrderItem
import app.partner.selectpreparationtime.adapter.TimeSlotItem
import com.google.android.material.textfield.TextInputEditText
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.dialogs.CourierArrivedDialog
import ua.obdavo.app.partner.ui.home.dialogs.NewOrderDialog
import ua.obdavo.app.partner.ui.home.dialogs.OrderRejectionDialogFragment
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment
import ua.obdavo.app.partner.ui.home.select_preparation_time.SelectPreparationTimeFragment

class OrderActionsTest : OrderScreens() {

    /**
     * Rows of the picker's time-slot list. They load asynchronously, so callers wait until the
     * list is non-empty.
     */
    private fun SelectPreparationTimeFragment.slots() = list(R.id.rvTimeSlots)

    /**
     * The same btnAccept view serves as the main action in every state these tests use: accept,
     * mark prepared and hand over.
     */
    private fun OrderDetailFragment.button() = requireView().findViewById<TextView>(R.id.btnAccept)!!

    /**
     * Cuts the ui_id value out of the backend's order JSON by plain text search. For example,
     * …"ui_id":"VS-12",… yields VS-12. The !! fails the test at once for an unknown order.
     */
    private fun uiId(orderId: Long) = backend.orderJson(orderId)!!.substringAfter("\"ui_id\":\"").substringBefore('"')

    /**
     * Waits until the orders list fragment is the shown screen before looking up its RecyclerView.
     */
    private fun HomeActivity.ordersList(): RecyclerView {
        awaitScreen<OrdersListFragment>()
        return view(R.id.recyclerView)
    }

    @Test
    fun aNewOrdersDialogShowsWhereItIsAndItsCardLeadsToTheOrdersList() {
        val home = logIn(backend.multiLocationEmail)
        // The list must have loaded and the order stream must be awaited before the order is
        // added. Otherwise the event that raises the dialog could arrive before the app listens
        // for it.
        waitUntil { home.ordersList().rows().isNotEmpty() }
        awaitOrderStream()

        val orderId = backend.addWaitingOrder(MULTI_RESTAURANT_ID)

        // The dialog appears with no tap from the test, so it is raised only by the order the
        // backend has just added.
        val dialog = home.awaitScreen<NewOrderDialog>()
        assertEquals(orderId, dialog.getOrderId())
        assertEquals("Kyiv, Sahaidachnoho St 10", dialog.requireView().findViewById<TextView>(R.id.address)!!.text.toString())
        assertEquals("Pizza Dim Podil", dialog.requireView().findViewById<TextView>(R.id.locationName)!!.text.toString())
        // The location block is asserted visible for this multi-location login, and the location
        // name above it is the restaurant's.
        assertTrue(dialog.requireView().findViewById<android.view.View>(R.id.locationContainer)!!.isShown)
        dialog.click(R.id.cardView)

        // The dialog goes; the orders list shows the order.
        waitUntil { home.shown() is OrdersListFragment }
        assertTrue(home.ordersList().rows().any { it is NewOrderItem && it.id == orderId })
    }

    @Test
    fun acceptingWithAPreparationTimeStartsPreparingTheOrder() {
        val home = logIn()
        // single() fails the test unless the backend holds exactly one order waiting for
        // acceptance.
        val orderId = backend.orderIds(supplierState = "waiting_for_acceptance").single()
        home.openOrder(orderId).click(R.id.btnAccept)

        val picker = home.awaitScreen<SelectPreparationTimeFragment>()
        waitUntil { picker.slots().rows().isNotEmpty() }
        // The supplier's average (20 minutes at the stand-in) is the marked slot.
        assertEquals(listOf(20), picker.slots().rows().map { it as TimeSlotItem }.filter { it.uiModel.isAverageTime }.map { it.uiModel.value })
        picker.slots().tapRow(20)
        picker.click(R.id.btnAccept)

        // Acceptance is checked on the backend first. The preparation_time in the stored JSON then
        // shows the tapped slot's minutes were sent.
        waitUntil { backend.orderState(orderId) == "preparing" }
        assertTrue(backend.orderJson(orderId)!!.contains("\"preparation_time\":20"))
        val list = home.ordersList()
        waitUntil { list.rows().any { it is PreparingOrderItem && it.id == orderId } }
    }

    @Test
    fun preparationMinutesBelowTheMinimumAreRefused() {
        val home = logIn()
        home.openOrder(backend.orderIds(supplierState = "waiting_for_acceptance").single()).click(R.id.btnAccept)
        val picker = home.awaitScreen<SelectPreparationTimeFragment>()
        val minutes = picker.requireView().findViewById<TextInputEditText>(R.id.teMinutes)!!

        // 0 disables the accept button and shows the validation error. 12 re-enables the button
        // and clears the error, so the minimum lies somewhere from 1 to 12.
        minutes.setText("0")
        waitUntil { !picker.requireView().findViewById<TextView>(R.id.btnAccept)!!.isEnabled }
        assertEquals(home.getString(R.string.cafe_info_menu_preparation_time_validation_less_than_minimum), minutes.error)

        minutes.setText("12")
        waitUntil { picker.requireView().findViewById<TextView>(R.id.btnAccept)!!.isEnabled }
        assertNull(minutes.error)
    }

    @Test
    fun aCustomUiSupplierAcceptsWithItsAverageTimeWithoutThePicker() {
        // Set before logIn so the flag is already in place when the app loads the supplier.
        backend.setSupplierCustomUi(true)
        val home = logIn()
        val orderId = backend.orderIds(supplierState = "waiting_for_acceptance").single()

        home.openOrder(orderId).click(R.id.btnAccept)

        waitUntil { backend.orderState(orderId) == "preparing" }
        // The supplier's average cooking time (20 at the stand-in), no picker shown.
        assertTrue(backend.orderJson(orderId)!!.contains("\"preparation_time\":20"))
        // The picker never being shown, together with preparation_time 20, proves the average time
        // was sent without a choice.
        assertFalse(home.shown() is SelectPreparationTimeFragment)
    }

    @Test
    fun rejectingWithAReasonRejectsTheOrder() {
        val home = logIn()
        val orderId = backend.orderIds(supplierState = "waiting_for_acceptance").single()
        home.openOrder(orderId).click(R.id.btnCancelOrder)

        val dialog = home.awaitScreen<OrderRejectionDialogFragment>()
        // Selects the out-of-stock reason. The comment sent with the rejection is that reason's
        // localized label, as the assertion below checks.
        dialog.requireView().findViewById<RadioButton>(R.id.rbOutOfStock)!!.performClick()
        dialog.click(R.id.btnReject)

        waitUntil { backend.orderState(orderId) == "rejected" }
        val json = backend.orderJson(orderId)!!
        assertTrue(json, json.contains("\"rejection_reason\":\"out_of_stock\"") &&
            json.contains("\"rejection_comment\":\"${home.getString(R.string.order_reject_out_of_stock)}\""))
        val list = home.ordersList()
        // A rejected order leaves the orders list entirely.
        waitUntil { list.rows().none { it.id == orderId } }
    }

    @Test
    fun aShopOrderIsMarkedPreparedOnlyAfterThePickingCheck() {
        // The multi-location account is needed to reach the shop location MULTI_SHOP_ID.
        val home = logIn(backend.multiLocationEmail)
        val orderId = backend.orderIds(MULTI_SHOP_ID, "preparing").single()
        val detail = home.openOrder(orderId)

        // Nothing is picked yet: the check asks first; Cancel keeps the order preparing.
        detail.click(R.id.btnAccept)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // idle lets the Cancel action settle. Then the order must still be preparing, and no
        // prepared request may appear among the backend's request lines.
        idle()
        assertEquals("preparing", backend.orderState(orderId))
        assertTrue(backend.requestLines().none { it.startsWith("POST /partner/orders/prepared") })

        // The second attempt confirms the check with the positive button. That marks the order
        // prepared even though nothing was picked.
        detail.click(R.id.btnAccept)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        waitUntil { backend.orderState(orderId) == "prepared" }
        val list = home.ordersList()
        waitUntil { list.rows().any { it is PreparedOrderItem && it.id == orderId } }
    }

    @Test
    fun aPreparedOrderGoesToTheCourierOnlyOnceTheCourierHasArrived() {
        val home = logIn()
        val orderId = backend.orderIds(supplierState = "preparing").single()
        // A restaurant's order is marked prepared at once.
        home.openOrder(orderId).click(R.id.btnAccept)
        waitUntil { backend.orderState(orderId) == "prepared" }
        home.ordersList()

        val detail = home.openOrder(orderId)
        // Once prepared, the main button reads the give-away label but stays disabled until the
        // courier arrives.
        waitUntil { detail.button().text == home.getString(R.string.cooked_order_give_away) }
        assertFalse(detail.button().isEnabled)

        // The cable carries the courier's arrival.
        awaitOrderStream()
        backend.courierArrived(orderId)
        // The arrival event raises this dialog. Its number text is the order_number string
        // formatted with the order's ui_id.
        val arrived = home.awaitScreen<CourierArrivedDialog>()
        assertEquals(home.getString(R.string.order_number, uiId(orderId)),
            arrived.requireView().findViewById<TextView>(R.id.tvOrderNumber)!!.text.toString())
        // Tapping the card leads back to the order's detail, where handing over becomes possible.
        arrived.click(R.id.cardView)

        val again = home.awaitScreen<OrderDetailFragment>()
        // Waits for both rows and an enabled button, since the detail screen reloads the order
        // before the button updates.
        waitUntil { again.rows().isNotEmpty() && again.button().isEnabled }
        again.click(R.id.btnAccept)

        // Handing over completes the order, and a completed order leaves the list.
        waitUntil { backend.orderState(orderId) == "completed" }
        val list = home.ordersList()
        waitUntil { list.rows().none { it.id == orderId } }
    }

    @Test
    fun aScheduledOrdersReminderIsSetForTheTimeItsPreparationShouldStart() {
        val orderId = backend.orderIds(supplierState = "preparing").single()
        logIn()
        // At least one live subscriber is needed, so the schedule change reaches the app instead
        // of being dropped.
        waitUntil { backend.cableSubscribers() > 0 }
        val startAt = Instant.now().plus(Duration.ofMinutes(30))
        backend.scheduleOrder(orderId, startAt)

        val work = WorkManager.getInstance(app)
        // The reminder is unique work named after the order id. singleOrNull yields null until the
        // app has enqueued it.
        fun reminder() = work.getWorkInfosForUniqueWork("TimeToPreparingWork_$orderId").get().singleOrNull()
        waitUntil { reminder() != null }
        assertEquals(WorkInfo.State.ENQUEUED, reminder()!!.state)
        // The 1000 ms tolerance absorbs the gap between computing startAt here and the app
        // scheduling the work.
        assertEquals(startAt.toEpochMilli().toDouble(), reminder()!!.nextScheduleTimeMillis.toDouble(), 1000.0)
    }

    companion object {
        /**
         * Backend ids of the multi-location account's restaurant and shop.
         */
        const val MULTI_RESTAURANT_ID = 1002L
        const val MULTI_SHOP_ID = 1003L
    }
}
