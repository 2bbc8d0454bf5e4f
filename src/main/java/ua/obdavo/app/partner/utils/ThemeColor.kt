package ua.obdavo.app.partner.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import u.a.a.a.v0.m.i1.c

/** The colour the context's theme gives [attr]. */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int = c.A1(this, attr)

/** Inflates [layoutRes] into this group; with [attachToRoot] the group itself is returned. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    c.R0(this, layoutRes, attachToRoot)
