// Stand-in for com.google.firebase:firebase-messaging's FirebaseMessagingService (not served by
// the registry): a Service that hands each delivered message to onMessageReceived and each new
// registration token to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each message delivered to the app. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the registration token changes. */
    public void onNewToken(String token) {
    }

    /**
     * Messages arrive as the intent's extras, as the platform delivers them; "token" in an
     * intent with no other data is a new token.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // The library tells a new token by the intent's action; here any intent whose sole
            // extra is "token" counts as one.
            if (extras != null && extras.size() == 1 && extras.containsKey("token")) {
                onNewToken(extras.getString("token"));
            } else if (extras != null) {
                onMessageReceived(new RemoteMessage(extras));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
