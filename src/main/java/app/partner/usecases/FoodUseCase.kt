package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.FoodRepository

/**
 * Gives one menu item; also exposes the food repository.
 */
class FoodUseCase(
    val foodRepository: FoodRepository
) {
    suspend operator fun invoke(itemId: Long) = foodRepository.getItem(itemId)
}
