/*
 * Each wrapper passes its receiver and arguments unchanged to the same-named member of c and
 * returns its result; i1 instead launches block as a new coroutine in the receiver scope with
 * launch's default context and start.
 */
package u.a.a.a.v0.m.i1

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.domain.models.Period

// The extension forms of helpers in c, for callers that import them one by one.

fun CoroutineScope.i1(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/**
 * With the default false the inflated layout's own root view is returned; with true it is attached
 * to the receiver.
 */
fun ViewGroup.R0(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View = c.R0(this, layoutRes, attachToRoot)

fun EditText.K1(text: CharSequence?) = c.K1(this, text)

fun Activity.O0() = c.O0(this)

fun ImageView.l1(
    url: String?,
    @DrawableRes placeholder: Int,
    options: RequestOptions? = null,
    @DrawableRes errorRes: Int = 0
) = c.l1(this, url, placeholder, options, errorRes)

/**
 * Both format the period time with c's HH:mm pattern, e.g. "09:00".
 */
fun Period.w0(): String = c.w0(this)

fun Period.x0(): String = c.x0(this)
