package app.di.factories.orders

import ua.obdavo.app.partner.data.models.OrderGson

/**
 * Wraps the order channel subscription so it can be passed as one value.
 */
class OrderChannelHolder(val orderChannelSubscription: j0.f.b.a.c.b<OrderGson>)
