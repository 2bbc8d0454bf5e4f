/*
 * Marker type for the input events that a view model handles.
 */
package app.base.mvi

interface MviEvent
