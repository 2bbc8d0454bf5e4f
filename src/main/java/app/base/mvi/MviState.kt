/*
 * Marker type for the screen state that a view model holds.
 */
package app.base.mvi

interface MviState
