/*
 * An empty class with no constructor parameters or members.
 */
package app.modifiers.mapping

class SingleModifierMapper
