/*
 * Keeps a set of string tags in private SharedPreferences under one key, with every read and write
 * run on the injected dispatcher. Adding and removing each read the current set through getTags,
 * apply set union or difference, and write the whole set back with a synchronous commit.
 */
package app.data.cache

import android.content.Context
import app.session.state.TagRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ZendeskCacheImpl(
    context: Context,
    private val dispatcher: CoroutineDispatcher
) : TagRepository {

    companion object {
        private const val ZENDESK_CACHE_NAME: String = "zendeskCache"

        private const val ZENDESK_TAGS = "zendesk_tags"
    }

    private val preferences = context.getSharedPreferences(ZENDESK_CACHE_NAME,
                                                           Context.MODE_PRIVATE)

    override suspend fun addTags(tags: List<String>) {
        withContext(dispatcher) {
            preferences.edit().apply {
                // The plus on a Set gives a set, so duplicates collapse: stored {"a"} plus
                // ["a","b"] writes {"a","b"}.
                putStringSet(ZENDESK_TAGS,
                             getTags() + tags)
            }.commit()
        }
    }

    override suspend fun removeTags(tags: List<String>) {
        withContext(dispatcher) {
            preferences.edit().apply {
                // Tags not present are ignored; {"a","b"} minus ["b","c"] writes {"a"}.
                putStringSet(ZENDESK_TAGS,
                             getTags() - tags)
            }.commit()
        }
    }

    override suspend fun getTags(): Set<String> = withContext(dispatcher) {
        // A missing key yields the empty set, so adding to a fresh cache starts from nothing.
        preferences.getStringSet(ZENDESK_TAGS,
                                 emptySet()) ?: emptySet()
    }

    override suspend fun clearTags() {
        withContext(dispatcher) {
            preferences.edit().apply {
                remove(ZENDESK_TAGS)
            }.commit()
        }
    }

}
