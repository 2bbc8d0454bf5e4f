/*
 * Drives the app from launch through login into the home screen, then checks the orders list, the
 * new-order dialog and sound, the connection banner and the 401 logout. Each test logs in first
 * and then polls with waitUntil, because loading and the live stream finish asynchronously. rows()
 * and dialogs() read state straight from the RecyclerView adapter and the fragment managers, so
 * the assertions do not depend on layout. The @Before hook lets shadowed media players play.
 */
package ua.obdavo.app.partner.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.format.MediaPlayerHolder
import app.menu.items.SpacingItem
import app.order.preparing.HeaderItem
import app.order.preparing.NewOrderItem
import app.order.preparing.OrderGroupAdapter
import app.order.preparing.PreparedOrderItem
import app.order.preparing.PreparingOrderItem
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.SupplierState
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.home.HomeActivity
import ua.obdavo.app.partner.ui.home.dialogs.NewOrderDialog
import ua.obdavo.app.partner.ui.login.LoginActivity

/** The home shell, the live order stream and the orders list, from the app's start. */
class HomeTest : AppTest() {

    /**
     * ShadowMediaPlayer needs media info for a data source before it can prepare it; the provider
     * answers every source with a 1000 ms duration and no preparation delay, which lets
     * isReallyPlaying become true.
     */
    @Before
    fun soundsPlay() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /** Logs in, with the session expiring on the server before Home opens. */
    private fun logInExpiringOnArrival(): HomeActivity {
        val login = follow(launchApp())
        login.type(R.id.etEmail, backend.singleLocationEmail)
        login.type(R.id.etPassword, backend.password)
        login.click(R.id.btnLogin)
        // The session is expired on the server after login succeeded but before Home is launched
        // from the started intent, so Home's own first requests meet the expired session.
        val home = nextStarted(login)
        backend.expireSession()
        return launch(home) as HomeActivity
    }

    private fun HomeActivity.rows(): List<Any> {
        val adapter = view<RecyclerView>(R.id.recyclerView).adapter as OrderGroupAdapter
        // SpacingItem rows are dropped, so counts and class lists cover only headers and orders;
        // three state groups with one order each give 6 rows.
        return (0 until adapter.itemCount).map { adapter.getItem(it) }.filter { it !is SpacingItem }
    }

    /**
     * Dialogs are searched one level down, in the child managers of the activity's fragments; a
     * dialog added to the activity's own manager would not be found.
     */
    private fun HomeActivity.dialogs(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /** Runs the main looper's clock on (the connection banner waits 3 s) until [condition] holds. */
    private fun advanceUntil(condition: () -> Boolean) = waitUntil {
        // Each poll moves the main looper clock on by 500 ms, so the banner's 3 s delay has passed
        // after about six polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        condition()
    }

    @Test
    fun afterLogInHomeShowsTheOrdersByState() {
        val home = logIn()

        // Six rows means three headers each followed by one order, the layout the next assertion
        // pins down.
        waitUntil { home.rows().size == 6 }
        assertEquals(
            listOf(HeaderItem::class, NewOrderItem::class, HeaderItem::class, PreparingOrderItem::class,
                HeaderItem::class, PreparedOrderItem::class),
            home.rows().map { it::class }
        )
        assertEquals(
            listOf(SupplierState.WAITING_FOR_ACCEPTANCE, SupplierState.PREPARING, SupplierState.PREPARED),
            home.rows().filterIsInstance<HeaderItem>().map { it.headerState.supplierState }
        )
        assertTrue(home.view<View>(R.id.btgNavigation).isShown)
    }

    @Test
    fun aNewOrderArrivesLiveWithItsDialogAndSound() {
        val home = logIn()
        waitUntil { home.rows().size == 6 }
        // The order is added only after awaitOrderStream returns, so the new row must arrive over
        // the live stream rather than from the first load.
        awaitOrderStream()

        val orderId = backend.addWaitingOrder()

        // The list started with one new order, so a second NewOrderItem shows the added order
        // arrived.
        waitUntil { home.rows().filterIsInstance<NewOrderItem>().size == 2 }
        waitUntil { home.dialogs().any { it is NewOrderDialog && it.getOrderId() == orderId } }
        // The !! fails the test if the arrival never set up a player.
        val player = shadowOf(MediaPlayerHolder.player!!)
        assertEquals(R.raw.new_order_sound, player.sourceResId)
        assertTrue(player.isReallyPlaying)
    }

    @Test
    fun theConnectionBannerShowsWhileTheCableIsDown() {
        val home = logIn()
        val banner = home.view<TextView>(R.id.connectionBanner)
        // The banner is checked hidden only once the app holds a cable subscription, i.e. while
        // connected.
        waitUntil { backend.cableSubscribers() > 0 }
        assertFalse(banner.isShown)

        backend.cableDown = true
        advanceUntil { banner.isShown }
        assertEquals(home.getString(R.string.home_connection_lost), banner.text.toString())

        backend.cableDown = false
        // Recovery is proven in two steps: the subscription is back and the banner hidden, then an
        // order added afterwards still reaches the list.
        waitUntil(30_000) { backend.cableSubscribers() > 0 && !banner.isShown }
        awaitOrderStream()
        backend.addWaitingOrder()
        waitUntil { home.rows().filterIsInstance<NewOrderItem>().size == 2 }
    }

    @Test
    fun anAnswer401EndsOnTheLoginScreen() {
        val home = logInExpiringOnArrival()

        // The expired session must start LoginActivity and finish Home.
        assertEquals(LoginActivity::class.java.name, nextStarted(home).component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun aFilterChipShowsOneStateWithAllCounts() {
        val home = logIn()
        waitUntil { home.rows().size == 6 }

        // The filter button shows the shadow overlay; picking the preparing chip closes it and
        // leaves one header and one order.
        home.click(R.id.fabFilter)
        assertTrue(home.view<View>(R.id.shadow).isShown)
        home.view<View>(R.id.preparingContainer).performClick()
        waitUntil { home.rows().size == 2 }

        assertEquals(listOf(HeaderItem::class, PreparingOrderItem::class), home.rows().map { it::class })
        assertFalse(home.view<View>(R.id.shadow).isShown)
        // The new-orders chip still reads "1" while filtered to preparing, so chip counts cover
        // every state.
        assertEquals("1", home.view<View>(R.id.newContainer).findViewById<TextView>(R.id.tvCount)!!.text.toString())
    }
}
