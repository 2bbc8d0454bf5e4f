/*
 * Declares a use case class with no members or behaviour.
 */
package app.partner.usecases

class EmptyUseCase
