/*
 * Declares an empty class with no fields or behaviour.
 */
package app.module.channel

class OptionItemMapper ()
