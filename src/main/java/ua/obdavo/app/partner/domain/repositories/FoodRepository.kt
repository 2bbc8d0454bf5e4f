/*
 * Declares menu data access: reading categories, items and modifier scheme history, and changing
 * the availability of a category or an item. Every call is wrapped in a Result.
 */
package ua.obdavo.app.partner.domain.repositories

import com.core.result.Result
import app.orders.model.ItemAvailability
import app.orders.model.ModifierScheme
import ua.obdavo.app.partner.domain.models.Category
import ua.obdavo.app.partner.domain.models.Item

interface FoodRepository {

    /**
     * supplierId is nullable in these supplier-scoped reads.
     */
    suspend fun getCategories(supplierId: Long?): Result<List<Category>>

    suspend fun getItems(supplierId: Long?): Result<List<Item>>

    suspend fun getItem(itemId: Long): Result<Item>

    suspend fun getItemsByCategory(categoryId: Long, supplierId: Long?): Result<List<Item>>

    suspend fun getCategory(categoryId: Long): Result<Category>

    /**
     * Each update call returns the updated entity.
     */
    suspend fun updateCategoryStatus(categoryId: Long, status: ItemAvailability): Result<Category>

    /**
     * UpdateItemStatusUseCase calls this first, then reloads the item's category through
     * getCategory.
     */
    suspend fun updateItemStatus(itemId: Long, status: ItemAvailability): Result<Item>

    suspend fun getHistory(storageId: Long): Result<List<ModifierScheme>>
}
