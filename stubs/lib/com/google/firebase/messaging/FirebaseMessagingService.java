// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push back end is not here):
// the service the app's push handler extends. Nothing delivers tokens or messages to it here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
