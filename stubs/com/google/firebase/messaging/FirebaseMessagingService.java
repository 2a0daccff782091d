// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging, absent
// here): the app's subclass, declared in the manifest for MESSAGING_EVENT, gets the data messages
// and new tokens that FirebaseMessaging hands it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /** Creates the service this app declares for MESSAGING_EVENT, or null when it declares none. */
    static FirebaseMessagingService declaredService(Context context) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            return null;
        }
        try {
            FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(services.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
            service.attachBaseContext(context.getApplicationContext());
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + services.get(0).serviceInfo.name, e);
        }
    }
}
