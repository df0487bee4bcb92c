// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: hands out this device's registration token. The
// token is random and made once per install, where an install here is the running process: it is kept in a
// static field, as there is no Context to store it with.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A finished task holding the token; its listeners are called on the main thread. */
    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) token = UUID.randomUUID().toString().replace("-", "");
            return Tasks.forResult(token);
        }
    }
}
