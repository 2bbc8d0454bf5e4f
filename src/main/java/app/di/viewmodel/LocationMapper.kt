/*
 * Memberless class; SelectLocationViewModel takes an instance as its mapper constructor argument.
 */
package app.di.viewmodel

class LocationMapper()
