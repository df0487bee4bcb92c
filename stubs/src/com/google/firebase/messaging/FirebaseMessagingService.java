// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the Service the app extends to hear of
// received messages and new tokens. Nothing delivers messages from outside here; a test or run builds a
// RemoteMessage (RemoteMessage.Builder) and calls onMessageReceived on the service itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
