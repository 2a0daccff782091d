/*
 * Runs the push module end to end under Robolectric. Before each test a fake launcher activity is
 * registered, Core is started and a recording listener is attached. Pushes go in through
 * FirebaseMessaging.deliver and notifications are read from the shadow NotificationManager. A tap
 * is replayed by creating PushActivity from the intent a PendingIntent holds. The analytics events
 * a push causes are read from AnalyticsTestBase's local backend.
 */
package com.eltenix.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.eltenix.analytics.Analytics;
import com.eltenix.analytics.internal.bridge.EventsRouter;
import com.eltenix.analytics.internal.modues.analytics.AnalyticsTestBase;
import com.eltenix.push.external.DTDActionButton;
import com.eltenix.push.external.DTDPushListener;
import com.eltenix.push.external.DTDPushMessage;
import com.eltenix.push.internal.PushActivity;
import com.eltenix.push.internal.core.Core;
import com.eltenix.push.internal.logic.FirebaseData;
import com.eltenix.push.internal.proxy.PushProxy;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AnalyticsTestBase {
    /**
     * Records each callback as a line of text so tests can assert both the calls and their order.
     */
    static class Listener implements DTDPushListener {
        final List<String> calls = new ArrayList<>();

        public void onPushNotificationReceived(Map<String, String> message) { calls.add("received " + message.get("title")); }

        /**
         * The button part reads null when b is null, as in a tap on the notification body.
         */
        public void onPushNotificationOpened(DTDPushMessage m, DTDActionButton b) { calls.add("opened " + m.getSystemId() + " " + (b == null ? null : b.getId())); }
    }

    Application app;
    PushProxy proxy;
    Listener listener = new Listener();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EventsRouter.INSTANCE.init(null);
        // Registers example.Main as the launcher activity; buttonTapsOpenOnlyForeground expects a
        // button whose action is app to open it.
        ComponentName main = new ComponentName(app, "example.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        Core.INSTANCE.start(app);
        proxy = Core.INSTANCE.getPushProxy();
        proxy.setPushListener(listener);
    }

    /**
     * Flushes buffered events, waits for the queue and lists each event as code, pushId and
     * buttonId. A missing buttonId prints as null, for example "pr 7 null".
     */
    List<String> sent() throws Exception {
        Analytics.facade.sendBufferedEvents();
        await();
        List<String> sent = new ArrayList<>();
        for (JSONObject event : events()) {
            sent.add(event.getString("code") + " " + event.getInt("pushId") + " " + event.optString("buttonId", null));
        }
        return sent;
    }

    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals(message));
    }

    /**
     * A push with a deeplink action and two buttons: b1 is marked background, and b2 has action
     * type app.
     */
    static HashMap<String, String> push(String id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("pushId", id);
        data.put("title", "Sale");
        data.put("body", "50% off");
        data.put("actionType", "deeplink");
        data.put("actionString", "game://shop");
        data.put("buttons", "[{\"id\":\"b1\",\"text\":\"Later\",\"background\":true},{\"id\":\"b2\",\"text\":\"Play\",\"actionType\":\"app\"}]");
        return data;
    }

    /**
     * The notification is looked up by the numeric pushId. The result is null when nothing was
     * posted, although deliver itself must still report true.
     */
    Notification deliver(String id) {
        assertTrue(FirebaseMessaging.deliver(app, push(id)));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Integer.parseInt(id));
    }

    PushActivity tap(android.app.PendingIntent pendingIntent) {
        return Robolectric.buildActivity(PushActivity.class, shadowOf(pendingIntent).getSavedIntent()).create().get();
    }

    /**
     * Each call takes the next started activity off the shadow's list, so a second call returns
     * null when only one activity started.
     */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushArrives() throws Exception {
        init("{}");
        Notification notification = deliver("7");
        assertEquals("_eltenix", notification.getChannelId());
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, notification.actions.length);
        assertEquals(List.of("received Sale"), listener.calls);
        assertEquals(List.of("pr 7 null"), sent());
    }

    @Test
    public void pushTapped() throws Exception {
        init("{}");
        PushActivity activity = tap(deliver("7").contentIntent);
        // The tap opens the deeplink in exactly one activity and PushActivity finishes itself. A
        // po event follows pr, and the notification is cancelled.
        assertTrue(activity.isFinishing());
        assertEquals("game://shop", started().getDataString());
        assertNull(started());
        assertEquals(List.of("received Sale", "opened 7 null"), listener.calls);
        assertEquals(List.of("pr 7 null", "po 7 null"), sent());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void pushToken() throws Exception {
        // Play services count as present once this package is installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        initFirebase();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        Core.INSTANCE.start(app);
        proxy.startPushService();
        // Lets work posted to the main looper run before getToken is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, proxy.getToken());
    }

    static void initFirebase() {
        // Clears FirebaseApp instances left by earlier tests so initializeApp can create the
        // default app again.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), Core.INSTANCE.getUserPushLogic().initFirebaseOptions(new FirebaseData("42", "game", "1:42:android:ab", "key")));
    }

    @Test
    public void pushSettings() {
        proxy.setPushNotificationsAllowed(false);
        assertFalse(proxy.getPushNotificationsAllowed());
        assertFalse(proxy.getPushState());
        proxy.setPushListener(null);
        // With notifications off, push 7 posts no notification, though deliver still reports true.
        assertNull(deliver("7"));
        proxy.setPushNotificationsAllowed(true);
        assertTrue(proxy.getPushState());
        assertNotNull(deliver("8"));
        // The listener was null during both deliveries, yet setting it again yields exactly one
        // received call.
        proxy.setPushListener(listener);
        assertEquals(List.of("received Sale"), listener.calls);
        // An intent carrying a push bundle and a button id counts as an opened push and is
        // reported with that push and button.
        Intent launch = new Intent().putExtra("com.eltenix.android.MESSAGE_BUNDLE", push("9")).putExtra("com.eltenix.android.BUTTON_ID", "b2");
        proxy.setIntent(launch);
        assertEquals("opened 9 b2", listener.calls.get(1));
    }

    @Test
    public void firebaseOptions() {
        FirebaseOptions options = Core.INSTANCE.getUserPushLogic().initFirebaseOptions(new FirebaseData("42", "game", "1:42:android:ab", "key"));
        assertEquals("42", options.getGcmSenderId());
        assertEquals("game", options.getProjectId());
        assertEquals("1:42:android:ab", options.getApplicationId());
        assertEquals("key", options.getApiKey());
        // An empty application id gives no options and logs FirebaseOptionsLoader under the
        // Analytics tag.
        assertNull(Core.INSTANCE.getUserPushLogic().initFirebaseOptions(new FirebaseData("42", "game", "", "key")));
        assertTrue(logged("FirebaseOptionsLoader"));
    }

    @Test
    public void queuedEventsReachAnalytics() throws Exception {
        // The push is received and tapped before init. Its events are held and sent once analytics
        // starts, and calling startPushService twice does not send them twice.
        tap(deliver("7").contentIntent);
        init("{}");
        proxy.startPushService();
        proxy.startPushService();
        assertEquals(List.of("pr 7 null", "po 7 null"), sent());
    }

    @Test
    public void secondTapOfSamePushIsSkipped() throws Exception {
        init("{}");
        Notification notification = deliver("7");
        tap(notification.contentIntent);
        // The second tap on the same notification sends no second po event.
        tap(notification.contentIntent);
        assertEquals(List.of("pr 7 null", "po 7 null"), sent());
    }

    @Test
    public void buttonTapsOpenOnlyForeground() {
        Notification notification = deliver("7");
        // Tapping the background button b1 starts no activity, while b2 starts the launcher
        // activity without the deeplink's data.
        tap(notification.actions[0].actionIntent);
        assertNull(started());
        tap(notification.actions[1].actionIntent);
        Intent intent = started();
        assertEquals("example.Main", intent.getComponent().getClassName());
        assertNull(intent.getData());
    }

    @Test
    public void noPlayServicesOrNoFirebaseGivesNoToken() throws Exception {
        initFirebase();
        // Without the gms package no token is obtained. With the package but no FirebaseApp, the
        // token request fails with the second message.
        proxy.startPushService();
        assertNull(proxy.getToken());
        assertTrue(logged("Play services not exist."));
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        FirebaseApp.clearInstancesForTest();
        proxy.startPushService();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(proxy.getToken());
        assertTrue(logged("Push token not obtained: Firebase token not found"));
    }

    @Test
    public void pushProxyBeforeInitialize() throws Exception {
        PushProxy fresh = new PushProxy();
        assertNull(fresh.getToken());
        assertNull(fresh.getPushNotificationsAllowed());
        assertFalse(fresh.getPushState());
        fresh.setPushNotificationsAllowed(true);
        fresh.setPushListener(listener);
        fresh.setIntent(new Intent());
        fresh.startPushService();
        // Each of the seven calls on a proxy that Core has not set up logs once under this tag,
        // and the getters give null or false.
        assertEquals(7, ShadowLog.getLogsForTag("|Sample messaging|").size());
    }
}
