/*
 * Logs a supplier in with the given credentials and, only if that works, updates the country info.
 * The caller gets the result of that update, not the result of the login call.
 */
package app.partner.usecases

import com.core.result.Result
import com.core.result.Result.Failure
import com.core.result.Result.Success
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.AuthRepository

class LoginUseCase(
  private val repository: AuthRepository,
  private val updateCountryInfoUseCase: CountryInfoUpdateUseCase,
) {
  suspend operator fun invoke(username: String, password: String): Result<Supplier?> {
    // A failed login is returned as is, so the country info is never updated after rejected
    // credentials. The value of a successful login is discarded.
    return when (val result = repository.login(username = username, password = password)) {
      is Failure -> result
      // After a successful login the result of the country info update is returned
      is Success -> updateCountryInfoUseCase.updateCountryInfo()
    }
  }
}
