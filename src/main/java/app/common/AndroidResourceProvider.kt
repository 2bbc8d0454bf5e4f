/*
 * Implements ResourceProvider by forwarding each lookup to the given Context and its Resources.
 * Format arguments are spread into the platform's varargs unchanged.
 */
package app.common

import android.content.Context

class AndroidResourceProvider(private val context: Context) : ResourceProvider {

    override fun getString(resourceId: Int): String {
        return context.getString(resourceId)
    }

    override fun getFormattedString(resourceId: Int, vararg formatArgs: Any?): String {
        return context.getString(resourceId, *formatArgs)
    }

    override fun getDimensionSize(resourceId: Int): Int {
        // Rounds the dimension to whole pixels, and yields at least 1 for any nonzero size.
        return context.resources.getDimensionPixelSize(resourceId)
    }

    override fun getQuantityString(resourceId: Int, quantity: Int, vararg formatArgs: Any?): String {
        return context.resources.getQuantityString(resourceId, quantity, *formatArgs)
    }

}
