/*
 * An empty class with no members, constructor parameters or behaviour.
 */
package app.di.modules

class CoreModule
