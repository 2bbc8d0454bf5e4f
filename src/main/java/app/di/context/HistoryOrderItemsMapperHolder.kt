/*
 * Holds one MapperContext instance behind a read-only property.
 */
package app.di.context

class HistoryOrderItemsMapperHolder(
    val historyOrderItemsMapper: MapperContext
)
