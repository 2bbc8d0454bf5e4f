/*
 * Loads a supplier's categories from the food repository and, on success, rebuilds the list
 * through a per-category call that also gets the item availability set; a failure result is passed
 * back unchanged.
 */
package app.partner.usecases

import com.core.result.Result
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.domain.models.Category
import ua.obdavo.app.partner.domain.repositories.FoodRepository

class GetCategoriesUseCase(
    private val foodRepository: FoodRepository,
) {

    suspend operator fun invoke(items: Set<ItemAvailability>, supplierId: Long?) = execute(items, supplierId)

    suspend fun execute(
        items: Set<ItemAvailability>,
        supplierId: Long?
    ): Result<List<Category>> {
        return when (val result = foodRepository.getCategories(supplierId)) {
            is Result.Success<List<Category>> -> {
                // Categories for which the call returns null are left out, so the result can be
                // shorter than the repository list.
                val filtered = result.data.mapNotNull { category ->
                    u.a.a.a.v0.m.i1.c.B2(category, items)
                }
                Result.Success(filtered)
            }
            is Result.Failure -> result
        }
    }
}
