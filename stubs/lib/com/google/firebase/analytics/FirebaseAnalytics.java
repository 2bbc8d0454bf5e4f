// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics: the real Firebase
// SDKs need Google's servers and google-services.json, so they are replaced by plain stand-ins. Logged
// events and the user id are kept in memory, where tests can read them.
package com.google.firebase.analytics;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<Event> events = new CopyOnWriteArrayList<>();
    private volatile String userId;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** Null clears the user id. */
    public void setUserId(String id) {
        userId = id;
    }

    public String getUserId() {
        return userId;
    }

    /** The logged events, oldest first. */
    public List<Event> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
