/*
 * The categories screen can be idle, loading, empty, or loaded with its item list.
 */
package app.category.fragment

import ua.obdavo.app.partner.domain.models.Item

sealed class CategoriesState {
    object Idle : CategoriesState()
    object Loading : CategoriesState()
    object Empty : CategoriesState()
    data class Loaded(val items: List<Item>) : CategoriesState()
}
