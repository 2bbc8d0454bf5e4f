/*
 * Marker type for the list items passed to ItemCallback.
 */
package ui.base.listener

interface Item2
