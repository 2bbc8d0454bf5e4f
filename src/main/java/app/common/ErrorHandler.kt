/*
 * Turns a Throwable into feedback for the user. showError shows short toasts for a missing network
 * and for 401 API errors, and sends every other error to showUnknownError. showUnknownError logs
 * the error and opens a dialog only when asked to. A null error produces nothing.
 */
package app.common

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import app.session.ApiException
import timber.log.Timber
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.NetworkNotAvailableException

object ErrorHandler {

    /**
     * A single stateless listener is shared by every dialog; it only closes the dialog it was
     * clicked in.
     */
    private val dismissListener = DialogInterface.OnClickListener { dialog, _ ->
        dialog.dismiss()
    }


    fun showError(context: Context, exc: Throwable?, alwaysDialog: Boolean) {
        when (exc) {
            null -> return
            is NetworkNotAvailableException -> {
                Timber.d("ERROR_TAG: no internet ")
                Toast.makeText(context, context.getString(R.string.exception_no_internet), Toast.LENGTH_SHORT).show()
            }

            is ApiException -> {
                when {
                    exc.code == 401 -> {
                        Timber.d("ERROR_TAG: ApiException: $exc")
                        // The exception's own message wins; the not-authorized text is used only
                        // when that message is null.
                        Toast.makeText(context, exc.message ?: context.getString(R.string.exception_not_authorized), Toast.LENGTH_SHORT).show()
                    }

                    else -> showUnknownError(context, exc, alwaysDialog)
                }
            }
            else -> showUnknownError(context, exc, alwaysDialog)
        }
    }

    fun showUnknownError(context: Context, exc: Throwable, alwaysDialog: Boolean) {
        Timber.d("ERROR_TAG: unknown ERROR handled: $exc")

        // With alwaysDialog false or a null message, the error is only logged. An empty message
        // still opens a dialog: for example, message "" shows the text "error".
        if (alwaysDialog && exc.message != null) {
            val message = if (exc.message?.isEmpty() == true) "error" else exc.message!!
            // mask 32: the parameter after the listener keeps its default
            c.N1(context, context.getString(R.string.exception_title), message, context.getString(R.string.dialog_btn_ok), dismissListener, 0, 32)
        }
    }
}
