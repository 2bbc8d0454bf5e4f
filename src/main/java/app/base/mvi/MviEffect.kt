/*
 * Marker type for one-off effects that a view model sends out.
 */
package app.base.mvi

interface MviEffect
