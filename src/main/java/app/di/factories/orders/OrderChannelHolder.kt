/*
 * Holds the subscription to the order channel, whose messages are OrderGson.
 */
package app.di.factories.orders

import app.cable.subscription.ChannelSubscription
import ua.obdavo.app.partner.data.models.OrderGson

class OrderChannelHolder(val orderChannelSubscription: ChannelSubscription<OrderGson>)
