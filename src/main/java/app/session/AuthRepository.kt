package app.session

/**
 * Both calls suspend and return their result wrapped in j0.g.c.c, not as a bare value.
 */
interface AuthRepository {
    suspend fun fetchToken(): j0.g.c.c<String>
    suspend fun refreshSession(): j0.g.c.c<Unit>
}
