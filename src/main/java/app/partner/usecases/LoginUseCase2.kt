/*
 * Only wraps the auth repository and exposes it; it defines no operations.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.AuthRepository

class LoginUseCase2(
    val repository: AuthRepository
)
