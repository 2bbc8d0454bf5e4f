package ua.obdavo.app.partner.menu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.home.HomeActivity

/** Steps through the home screens that the menu and location tests share. */
abstract class MenuScreens : AppTest() {

    /** The shown fragment of type [T] (the menu's tabs are fragments in fragments). */
    inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        allFragments(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }

    fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** Lays the list out (as a frame would) and gives its row views. */
    fun RecyclerView.rowViews(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** The texts of the text views in [view], depth first. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotEmpty() && view.isShown }

    /** Taps the status [button] and picks [choice] (a string res) in the status pop-up. */
    fun Activity.chooseStatus(button: View, choice: Int) {
        button.performClick()
        idle()
        pick(choice)
    }

    /** The titles in the pop-up menu shown last. */
    fun popupChoices(): List<String> = popupList().let { list ->
        (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItemImpl).title.toString() }
    }

    /** Picks [choice] (a string res) in the pop-up menu shown last. */
    fun Activity.pick(choice: Int) {
        val list = popupList()
        val position = popupChoices().indexOf(getString(choice))
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(app).latestPopupWindow.dismiss()
        idle()
    }

    private fun popupList(): ListView = listIn(shadowOf(app).latestPopupWindow.contentView)

    private fun listIn(view: View): ListView = view as? ListView
        ?: (0 until (view as ViewGroup).childCount).asSequence().mapNotNull {
            runCatching { listIn(view.getChildAt(it)) }.getOrNull()
        }.first()
}
