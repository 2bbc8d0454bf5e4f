// Stand-in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessaging: the real Firebase
// SDKs need Google's servers and google-services.json, so they are replaced by plain stand-ins. The push
// token is made on the device (a random UUID) and kept until deleteToken(); the next getToken() makes a
// new one.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
