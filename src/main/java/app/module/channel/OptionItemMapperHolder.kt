/*
 * Wraps one OptionItemMapper instance in a read-only property.
 */
package app.module.channel

class OptionItemMapperHolder(val mapper: OptionItemMapper)
