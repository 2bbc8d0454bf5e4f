/*
 * Pages order history for androidx.paging, with an Int page key, and fetches each page through
 * OrderRepository.getOrders. Only forward keys are produced, and every refresh restarts from the
 * initial key.
 */
package ua.obdavo.app.partner.domain.source

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.repositories.OrderRepository

class HistoryDataSource(
    private val orderRepository: OrderRepository
) : PagingSource<Int, Order>() {

    /**
     * Returning null makes each refresh restart from the initial key rather than near the current
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        // The first load has no key, so it starts at 0.
        val offset = params.key ?: 0

        // Key 0 gives an empty page without calling the repository and points on to key 1, where
        // real fetching begins.
        if (offset == 0) {
            return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = offset + 1
            )
        }

        // For example, key 1 with a load size of 20 requests getOrders(1, 20), and a non-empty
        // result points on to key 2.
        return when (val result = orderRepository.getOrders(offset, params.loadSize)) {
            is Result.Success -> {
                val orders = result.data
                // An empty result gives no next key, which ends paging.
                LoadResult.Page(
                    data = orders,
                    prevKey = null,
                    nextKey = if (orders.isEmpty()) null else offset + 1
                )
            }

            is Result.Failure -> {
                result.exception.printStackTrace()
                // The failure reaches the Paging library as a load error.
                LoadResult.Error(result.exception)
            }
        }
    }
}
