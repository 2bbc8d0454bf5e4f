/*
 * Shows a non-cancellable, centred status popup whose text, icon and loading indicator share one
 * colour resource. The constructor sizes and places the window, then inflates the layout, then
 * fills it through showState, which callers can invoke again to change text, colour and progress
 * on the same dialog.
 */
package app.partner.home.dialog.support

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import com.wang.avi.AVLoadingIndicatorView
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import android.widget.TextView

class StatusDialog(context: Context, body: String, showProgress: Boolean, @ColorRes state: Int) : Dialog(context, R.style.Theme_RocketPartner_Dialog_Alert) {

    init {
        val window = window!!
        window.attributes.windowAnimations = R.style.Theme_RocketPartner
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        
        setCancelable(false)
        
        // The title feature must be requested before setContentView, or Android throws when
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_state)
        
        showState(body, showProgress, state)
    }

    fun showState(body: String, showProgress: Boolean, @ColorRes state: Int) {
        // Returns quietly when the layout has no body view; past this guard, requireViewById
        // throws if any of the other views is missing.
        if(findViewById<TextView>(R.id.tvDialogBody) == null) return
        
        requireViewById<TextView>(R.id.tvDialogBody).setTextColor(context.getColor(state))
        requireViewById<AppCompatImageView>(R.id.ivDialogIcon).setColorFilter(context.getColor(state))
        requireViewById<AVLoadingIndicatorView>(R.id.ivDialogProgress).setIndicatorColor(context.getColor(state))

        requireViewById<TextView>(R.id.tvDialogBody).text = body
        if (showProgress) {
            c.M0(requireViewById<AppCompatImageView>(R.id.ivDialogIcon))
            requireViewById<AVLoadingIndicatorView>(R.id.ivDialogProgress).show()
        } else {
            c.x2(requireViewById<AppCompatImageView>(R.id.ivDialogIcon))
            requireViewById<AVLoadingIndicatorView>(R.id.ivDialogProgress).hide()
        }
    }
}
