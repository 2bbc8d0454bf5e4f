/*
 * Interface for a single on/off switch, read through isEnabled.
 */
package app.di.background

interface Toggle {
    fun isEnabled(): Boolean
}
