/*
 * Holds the Context that OrderDetailMapper reads to resolve strings and units.
 */
package app.di.manager

import android.content.Context

class OrderDetailItemsMapper(val context: Context)
