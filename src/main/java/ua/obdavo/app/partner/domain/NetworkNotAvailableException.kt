/*
 * Signals that an operation needs a network connection that isn't available.
 */
package ua.obdavo.app.partner.domain

class NetworkNotAvailableException : IllegalStateException()
