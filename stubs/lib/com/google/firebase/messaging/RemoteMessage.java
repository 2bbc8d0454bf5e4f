// Stand-in for Firebase Messaging's com.google.firebase.messaging.RemoteMessage: the real Firebase SDKs
// need Google's servers and google-services.json, so they are replaced by plain stand-ins. A push message
// made from the extras of the Intent that delivers it; its data map holds the extras' string values.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> values = new LinkedHashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    values.put(key, (String) value);
                }
            }
        }
        this.data = Collections.unmodifiableMap(values);
    }

    public Map<String, String> getData() {
        return data;
    }
}
