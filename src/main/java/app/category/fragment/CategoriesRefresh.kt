/*
 * Runs one refresh of the categories screen through CategoriesViewModel. It stores the supplier id
 * and fetch flag in state, may send a sub-item fetch event, and then loads draft categories into
 * categoriesFlow or passes the failure to handleError.
 */
package app.category.fragment

import app.di.factories.profile.MenuEvent
import app.orders.model.ItemAvailability
import com.core.result.Result

class CategoriesRefresh(
    private val viewModel: CategoriesViewModel,
    private val categoryId: Long,
) {
    suspend operator fun invoke() {
        // -1 stands for no category, so when categoryId is -1 every call below gets null.
        val id = if (categoryId == -1L) null else categoryId

        val withFetching = viewModel.fetchItemsImmediatelyUseCase.isFetchItemsImmediately(id)
        viewModel.setState { copy(supplierId = id, withFetching = withFetching) }
        if (withFetching) {
            // The fetch event goes out before the categories load starts, not after it.
            viewModel.setEvent(MenuEvent.FetchSubItems(null, id))
        }

        val result = viewModel.getCategoriesUseCase.execute(
            setOf(ItemAvailability.DRAFT), id,
        )
        // Any result that is neither Result.Success nor Result.Failure leaves both the flow and the error handling
        // untouched.
        if (result is Result.Success) {
            viewModel.categoriesFlow.value = result.data
        }
        if (result is Result.Failure) {
            viewModel.handleError(result.exception)
        }
    }
}
