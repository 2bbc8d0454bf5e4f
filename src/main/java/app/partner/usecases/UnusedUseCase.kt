package app.partner.usecases

/**
 * Has no constructor parameters or members, so it exposes no behaviour.
 */
class UnusedUseCase
