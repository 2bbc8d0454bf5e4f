/*
 * Wraps an Android Context in a class with one read-only property.
 */
package app.di.context

import android.content.Context

class MapperContext(
    val context: Context
)
