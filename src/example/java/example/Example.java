package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.eltenix.push.external.DTDActionButton;
import com.eltenix.push.external.DTDPushListener;
import com.eltenix.push.external.DTDPushMessage;
import com.eltenix.push.internal.PushActivity;
import com.eltenix.push.internal.core.Core;
import com.eltenix.push.internal.logic.FirebaseData;
import com.eltenix.push.internal.proxy.PushProxy;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The example: plays the app under Robolectric and prints what each part gives back. Run it with
 * mvn -B -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        push();
    }

    /** A push delivered by the messaging stand-in, its notification tapped, and the push token. */
    private static void push() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Core.INSTANCE.start(app);
        PushProxy proxy = Core.INSTANCE.getPushProxy();
        proxy.setPushListener(new DTDPushListener() {
            public void onPushNotificationReceived(Map<String, String> data) {
                System.out.println("push received: " + data);
            }

            public void onPushNotificationOpened(DTDPushMessage message, DTDActionButton button) {
                System.out.println("push opened: id " + message.getSystemId() + ", button " + (button == null ? "none (body)" : button.getId()));
            }
        });
        HashMap<String, String> data = new HashMap<>();
        data.put("pushId", "1");
        data.put("title", "Daily bonus");
        data.put("body", "Your reward is waiting");
        FirebaseMessaging.deliver(app, data);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        System.out.println("push notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " on channel " + notification.getChannelId());
        Robolectric.buildActivity(PushActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).create();
        System.out.println("push notifications left after the tap: " + shadowOf(manager).size());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        FirebaseApp.initializeApp(app, Core.INSTANCE.getUserPushLogic().initFirebaseOptions(new FirebaseData("42", "game", "1:42:android:ab", "key")));
        proxy.startPushService();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("push token: " + proxy.getToken());
    }
}
