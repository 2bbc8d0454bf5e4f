/*
 * Suspend set of string tags with bulk add, remove and clear.
 */
package app.session.state

interface TagRepository {
    suspend fun getTags(): Set<String>
    suspend fun clearTags()
    suspend fun addTags(tags: List<String>)
    suspend fun removeTags(tags: List<String>)
}
