// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging, absent here) and
// its host: getToken gives a token made for this install (kept in SharedPreferences; the first
// one also goes to the declared service's onNewToken), and deliver hands a data message to the
// app's declared FirebaseMessagingService, as the messaging host would.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging_stand_in";
    private static final String TOKEN = "token";

    private final FirebaseApp app;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    /** Throws IllegalStateException when the default FirebaseApp is not initialised. */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance());
    }

    public Task<String> getToken() {
        Context context = app.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            token = app.getOptions().getGcmSenderId() + ":" + UUID.randomUUID();
            prefs.edit().putString(TOKEN, token).apply();
            FirebaseMessagingService service = FirebaseMessagingService.declaredService(context);
            if (service != null) {
                service.onNewToken(token);
            }
        }
        return Tasks.forResult(token);
    }

    /** Hands a data message to the app's declared messaging service; false when there is none. */
    public static boolean deliver(Context context, Map<String, String> data) {
        FirebaseMessagingService service = FirebaseMessagingService.declaredService(context);
        if (service == null) {
            return false;
        }
        service.onMessageReceived(new RemoteMessage(data));
        return true;
    }
}
