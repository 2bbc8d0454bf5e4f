package app.stream.adapter

import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import com.tinder.scarlet.utils.getRawType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

/**
 * Lets Scarlet service methods return a kotlinx [Flow]: the stream, a reactive-streams publisher,
 * is collected as a flow, one subscription per collection.
 */
class StreamAdapterFactory : StreamAdapter.Factory {

    override fun create(type: Type): StreamAdapter<Any, Any> = when (type.getRawType()) {
        Flow::class.java -> FlowStreamAdapter()
        else -> throw IllegalArgumentException("$type is not supported by this stream adapter.")
    }

    private class FlowStreamAdapter<T : Any> : StreamAdapter<T, Flow<T>> {
        override fun adapt(stream: Stream<T>): Flow<T> = stream.asFlow()
    }
}
