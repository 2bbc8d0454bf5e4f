/*
 * Abstracts lookups of plain, formatted and plural strings and of pixel dimensions by resource id,
 * so callers need no Context.
 */
package app.common

import androidx.annotation.DimenRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResourceProvider {

    fun getString(@StringRes resourceId: Int): String

    fun getFormattedString(@StringRes resourceId: Int, vararg formatArgs: Any?): String

    fun getDimensionSize(@DimenRes resourceId: Int): Int

    fun getQuantityString(@PluralsRes resourceId: Int, quantity: Int, vararg formatArgs: Any?): String
}
