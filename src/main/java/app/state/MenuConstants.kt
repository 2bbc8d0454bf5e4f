/*
 * Declares an empty class with no members or behaviour.
 */
package app.state

class MenuConstants
