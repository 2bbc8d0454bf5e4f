/*
 * Checks HistoryDataSource's paging keys over a proxy OrderRepository. The proxy records the first
 * two arguments of each getOrders call and returns whatever answer currently holds. A refresh with
 * no key returns an empty page without asking anything. An append asks for its key and size, and
 * an empty page ends the list. A failure result becomes a LoadResult.Error.
 */
package app.partner.history

import androidx.paging.PagingSource
import com.core.result.Result
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.obdavo.app.partner.domain.repositories.OrderRepository
import ua.obdavo.app.partner.domain.source.HistoryDataSource

/** The history pages' keys: the first load asks nothing, an empty page ends, a failure is an error. */
class HistoryDataSourceTest {

    private val asked = mutableListOf<List<Any?>>()
    private var answer: Result<List<Any>> = Result.Success(emptyList())

    private val source = HistoryDataSource(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, method, args ->
            if (method.name == "getOrders") asked += args.take(2)
            answer
        } as OrderRepository
    )

    @Test
    fun keys() = runBlocking {
        val first = source.load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page
        assertEquals(emptyList<Any>(), first.data)
        // The first page's next key is 1, and asked stays empty, so the refresh never called the
        // repository.
        assertEquals(1, first.nextKey)
        assertEquals(emptyList<Any>(), asked)

        val last = source.load(PagingSource.LoadParams.Append(3, 50, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(listOf<Any?>(3, 50)), asked)
        // An empty page gives a null next key, which ends the list.
        assertEquals(null, last.nextKey)

        answer = Result.Failure(IOException("offline"))
        val failed = source.load(PagingSource.LoadParams.Append(4, 50, false))
        assertTrue(failed is PagingSource.LoadResult.Error && failed.throwable is IOException)
    }
}
