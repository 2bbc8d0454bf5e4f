package app.network

import com.core.result.Result
import com.selronix.models.response.StartupInfoResponse
import retrofit2.http.GET

/** The backend's startup info: the minimum app versions the backend still serves. */
interface StartupInfoApi {

    @GET("startup_info")
    suspend fun getStartupInfo(): Result<StartupInfoResponse>
}
