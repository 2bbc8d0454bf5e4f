/*
 * Builds a ChannelSubscription for the orders channel on the injected Cable, with the channel
 * identifier encoded as JSON through the cable's Moshi instance.
 */
package app.di.modules;

import app.cable.Cable;
import app.cable.subscription.ChannelSubscription;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import ua.obdavo.app.partner.data.models.OrderGson;

public final class OrdersChannelProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Cable> cableProvider;

  public OrdersChannelProvider(javax.inject.Provider<Cable> cableProvider) {
    this.cableProvider = cableProvider;
  }

  @Override
  public Object get() {
    Cable cable = (Cable) this.cableProvider.get();
    Intrinsics.checkNotNullParameter(cable, "cable");
    Intrinsics.checkNotNullParameter("V1::Partner::OrdersChannel", "channel");
    // The identifier map has a single "channel" entry with the channel's fully qualified name.
    LinkedHashMap channelParams = new LinkedHashMap();
    channelParams.put("channel", "V1::Partner::OrdersChannel");
    Intrinsics.checkNotNullParameter(OrderGson.class, "type");
    Moshi moshi = cable.config;
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The adapter type is Map<String, Object>, so a raw LinkedHashMap can be serialized without
    // per-key adapters.
    Type type = com.squareup.moshi.Types.newParameterizedType(Map.class, String.class, Object.class);
    JsonAdapter adapter = moshi.adapter(type);
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(type)");
    // For the map built above this yields {"channel":"V1::Partner::OrdersChannel"}.
    String json = adapter.toJson(channelParams);
    Intrinsics.checkNotNullExpressionValue(json, "adapter.toJson(map)");
    Moshi moshi2 = cable.config;
    // The subscription receives the JSON identifier, the cable, its Moshi instance and
    // OrderGson.class as the message type.
    return new ChannelSubscription(json, cable, moshi2, OrderGson.class);
  }
}
