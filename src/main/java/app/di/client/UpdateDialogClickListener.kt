/*
 * Adapts any dialog button click into a call to q1 with the splash activity, ignoring the dialog
 * and button index.
 */
package app.di.client

import android.content.DialogInterface
import u.a.a.a.v0.m.i1.c.q1
import ua.obdavo.app.partner.ui.splash.SplashActivity

class UpdateDialogClickListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        q1(activity)
    }
}
