package app.network

import com.core.result.Result
import com.selronix.models.response.CountryInfoResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** The backend's info about a country: support phones and the like. */
interface CountryInfoApi {

    @GET("country_info/{country_code}")
    suspend fun getCountryInfo(@Path("country_code") countryCode: String): Result<CountryInfoResponse>
}
