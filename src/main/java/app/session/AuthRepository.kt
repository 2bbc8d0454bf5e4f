package app.session

/**
 * Both calls suspend and return their result wrapped in Result, not as a bare value.
 */
interface AuthRepository {
    suspend fun fetchToken(): com.core.result.Result<String>
    suspend fun refreshSession(): com.core.result.Result<Unit>
}
