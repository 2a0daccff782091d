/*
 * Runs the app's games, push, analytics and A/B test code once each in a single Robolectric test
 * and prints what each part returns. run calls the four steps in a fixed order. The games and push
 * steps run queued work by idling the main looper by hand, through settle or idleFor, so their
 * tasks can finish. The analytics and A/B steps each start their own local backend, block on a
 * CountDownLatch for at most ten seconds, then read what arrived and stop that backend.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.games.internal.AchievementsClientImpl;
import app.games.internal.EventsClientImpl;
import app.games.internal.GamesApiHost;
import app.games.internal.LeaderboardsClientImpl;
import app.games.internal.RecallApiClient;
import app.games.internal.SnapshotsClientImpl;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.eltenix.analytics.Analytics;
import com.eltenix.analytics.external.analytics.DTDCustomEventParameters;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigReceiveResult;
import com.eltenix.analytics.server.AnalyticsServer;
import com.eltenix.push.external.DTDActionButton;
import com.eltenix.push.external.DTDPushListener;
import com.eltenix.push.external.DTDPushMessage;
import com.eltenix.push.internal.PushActivity;
import com.eltenix.push.internal.core.Core;
import com.eltenix.push.internal.logic.FirebaseData;
import com.eltenix.push.internal.proxy.PushProxy;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The example: plays the app under Robolectric and prints what each part gives back. Run it with
 * mvn -B -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Arguments in order: achievement "first-win" raised by 3 steps, a score of 1200 on
        // "high-score", two increments of 5 on "coins", and "level 4" saved in slot "slot-1".
        games("first-win", 3, "high-score", 1200, "coins", 5, "slot-1", "level 4");
        push();
        analytics();
        abTests();
    }

    /** Games: each job once through the clients on one GamesApiHost (the Play Games stand-in). */
    private static void games(String achievement, int steps, String leaderboard, long score, String event, int amount, String save, String data) {
        // Done before the host and any client are built.
        GamesClientImpl.addAchievement(achievement, steps);
        // The constructor starts sign-in at once, and every operation submitted below waits for
        // it.
        GamesApiHost host = new GamesApiHost(RuntimeEnvironment.getApplication());
        // settle idles the looper, so the sign-in task and the isAuthenticated chain on top of it
        // can complete.
        System.out.println("games signed in: " + settle(host.isAuthenticated()).isAuthenticated());
        AchievementsClientImpl achievements = new AchievementsClientImpl(host);
        System.out.println("games " + achievement + " unlocked by " + steps + " steps: " + settle(achievements.incrementImmediate(achievement, steps)));
        LeaderboardsClientImpl leaderboards = new LeaderboardsClientImpl(host);
        settle(leaderboards.submitScoreImmediate(leaderboard, score));
        // get() unwraps the annotated result. Only the first score of the page is read, so the
        // page must hold at least one score or get(0) throws.
        LeaderboardScore top = settle(leaderboards.loadTopScores(leaderboard, 2, 0, 1)).get().getScores().get(0);
        System.out.println("games " + leaderboard + " rank " + top.getRank() + ": " + top.getRawScore());
        EventsClientImpl events = new EventsClientImpl(host);
        // The two increments of 5 are batched rather than sent one by one.
        events.increment(event, amount);
        events.increment(event, amount);
        // idle alone runs only due work. Advancing the clock by one second lets the batch flush
        // scheduled after the first increment run, so one summed count of 10 reaches the service
        // before loadByIds reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("games " + event + ": " + settle(events.loadByIds(true, event)).get().get(0).getValue());
        SnapshotsClientImpl snapshots = new SnapshotsClientImpl(host);
        // true lets open create the slot when it does not exist yet.
        Snapshot snapshot = settle(snapshots.open(save, true)).getData();
        // getBytes and the new String below both use the platform default charset, so the text
        // survives the round trip.
        snapshot.getSnapshotContents().writeBytes(data.getBytes());
        // An empty metadata change, so only the contents change.
        settle(snapshots.commitAndClose(snapshot, new SnapshotMetadataChange.Builder().build()));
        // Reopened with false, so the slot must already exist from the commit above.
        System.out.println("games " + save + ": " + new String(settle(snapshots.open(save, false)).getData().getSnapshotContents().readFully()));
        System.out.println("games recall session: " + settle(new RecallApiClient(host).requestRecallAccess()).getSessionId());
    }

    /**
     * Runs everything queued on the main looper, then returns the task's result.
     */
    private static <T> T settle(Task<T> task) {
        // idle runs only messages due now. Delayed work needs idleFor, as used for events.
        shadowOf(Looper.getMainLooper()).idle();
        // getResult throws IllegalStateException if the task is still pending and
        // RuntimeExecutionException if it failed.
        return task.getResult();
    }

    /** A push delivered by the messaging stand-in, its notification tapped, and the push token. */
    private static void push() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The core must be started before its proxy and push logic are read below.
        Core.INSTANCE.start(app);
        PushProxy proxy = Core.INSTANCE.getPushProxy();
        // Set before delivery, so both the received and the opened callbacks print.
        proxy.setPushListener(new DTDPushListener() {
            public void onPushNotificationReceived(Map<String, String> data) {
                System.out.println("push received: " + data);
            }

            public void onPushNotificationOpened(DTDPushMessage message, DTDActionButton button) {
                // A null button means the tap was on the notification body.
                System.out.println("push opened: id " + message.getSystemId() + ", button " + (button == null ? "none (body)" : button.getId()));
            }
        });
        HashMap<String, String> data = new HashMap<>();
        data.put("pushId", "1");
        data.put("title", "Daily bonus");
        data.put("body", "Your reward is waiting");
        // Delivers the data map to the app as an incoming push.
        FirebaseMessaging.deliver(app, data);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 1. If none was posted this returns null and the
        // next line throws.
        Notification notification = shadowOf(manager).getNotification(1);
        System.out.println("push notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " on channel " + notification.getChannelId());
        // Creating PushActivity with the notification's saved content intent plays the tap.
        Robolectric.buildActivity(PushActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).create();
        // Shows whether the tap removed the notification.
        System.out.println("push notifications left after the tap: " + shadowOf(manager).size());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Registers a package with that name in Robolectric's package manager, so it reads as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // The options come from the push logic, built from the FirebaseData values, and the
        // default FirebaseApp is initialized with them.
        FirebaseApp.initializeApp(app, Core.INSTANCE.getUserPushLogic().initFirebaseOptions(new FirebaseData("42", "game", "1:42:android:ab", "key")));
        proxy.startPushService();
        // Lets the token work queued on the main looper run before the token is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("push token: " + proxy.getToken());
    }

    /**
     * Analytics: the backend stand-in on a free local port, the start, a few events, one send.
     */
    private static void analytics() throws Exception {
        // A fresh backend for this step, stopped at the end of it.
        AnalyticsServer server = AnalyticsServer.start();
        // Reports for the key "example-app" go to this backend's url.
        Analytics.initialize(RuntimeEnvironment.getApplication(), "example-app", server.url());
        Analytics.facade.setUserId("player-1");
        Analytics.facade.levelUp(2, Map.of("gold", 10L));
        Analytics.facade.customEvent("boss_defeated", new DTDCustomEventParameters().add("turns", 7L));
        Analytics.facade.tutorial(-2);
        // Asks for the buffered events to be sent now rather than later.
        Analytics.facade.sendBufferedEvents();
        CountDownLatch done = new CountDownLatch(1);
        // The callback only counts the latch down; the user id itself is not used.
        Analytics.facade.getUserId(userId -> {
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        // Waits at most ten seconds. The await result is ignored, so the reports are printed even
        // after a timeout.
        done.await(10, TimeUnit.SECONDS);
        System.out.println("Analytics backend received: " + server.reports("example-app"));
        server.stop();
    }

    /** A/B tests: an experiment kept by the backend stand-in, the remote config applied and read. */
    private static void abTests() throws Exception {
        AnalyticsServer server = AnalyticsServer.start();
        // org.json accepts the unquoted keys and values here. The experiment has id 5, no
        // conditions and a parameter difficulty with value easy in group A and hard in group B.
        server.abTests.setConfig("example-ab", new JSONObject("{projectId: 1, version: 1, experiments: [{id: 5, conditions: [],"
                + " parameters: [{key: difficulty, values: {A: easy, B: hard}}]}]}"));
        CountDownLatch changed = new CountDownLatch(1);
        // A second initialize, under its own key "example-ab" and with a remote config listener.
        Analytics.initialize(RuntimeEnvironment.getApplication(), "example-ab", server.url(), new DTDRemoteConfigListener() {
            public void onReceived(DTDRemoteConfigReceiveResult result) {
                System.out.println("A/B remote config received: " + result);
            }

            public void onChanged(DTDRemoteConfigChangeResult result, Exception error) {
                // Only the change signals the wait. The error argument is not looked at.
                changed.countDown();
            }
        });
        // Applying the config is what later makes onChanged fire.
        Analytics.abTests.applyConfig();
        changed.await(10, TimeUnit.SECONDS);
        // Prints the parameter values of the group the app ended up in.
        System.out.println("A/B config of the group: " + Analytics.abTests.getConfig());
        server.stop();
    }
}
