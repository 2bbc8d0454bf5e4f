/*
 * Configures one divider: its item id, optional size and margins, and optional color resources;
 * nulls mean 0 or no color.
 */
package app.order.detail.items

import androidx.annotation.ColorRes

internal data class DividerParams(
    val id: Long,
    val width: Int? = null,
    val height: Int? = null,
    val marginStart: Int? = null,
    val marginEnd: Int? = null,
    @ColorRes val colorRes: Int? = null,
    @ColorRes val itemBackgroundColor: Int? = null
)
