package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.FoodRepository

/**
 * Only exposes the food repository and adds no behaviour.
 */
class FoodUseCase(
    val foodRepository: FoodRepository
)
