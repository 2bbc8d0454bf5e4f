/*
 * Display model for a category row: its id, its title, its expansion flag, and the child rows
 * shown under it.
 */
package app.module

import com.xwray.groupie.Group

data class CategoryUI(
    val id: Long,
    val title: String,
    val isExpanded: Boolean,
    val optionsUI: List<Group>,
)
