/*
 * Drives the A/B test manager against a local AnalyticsServer that serves remote configs and keeps
 * per-device user data and the groups it hands out. The listener turns every callback into text in
 * told, so tests read the outcomes in order with poll or compare the whole queue. Tests either go
 * through the public Analytics entry point or build an AbTestModule and AbTestManager directly.
 * After each applyConfig or event, settle waits on the incoming queue before getConfig or the
 * groups stored on the server are checked.
 */
package com.eltenix.analytics.internal.modues.abtest;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eltenix.analytics.Analytics;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigReceiveResult;
import com.eltenix.analytics.external.analytics.DTDCustomEventParameters;
import com.eltenix.analytics.internal.modues.analytics.ActivityCallbacks;
import com.eltenix.analytics.internal.modues.analytics.AnalyticsFacade;
import com.eltenix.analytics.internal.modues.analytics.AnalyticsModule;
import com.eltenix.analytics.internal.queue.QueueManager;
import com.eltenix.analytics.server.AnalyticsServer;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AbTestManagerTest {
    private AnalyticsServer server;
    /**
     * Filled from listener callback threads and read by the test thread, which is why a blocking
     * queue is used. The entries read "received X" or "changed X".
     */
    private final BlockingQueue<String> told = new LinkedBlockingQueue<>();
    private final DTDRemoteConfigListener listener = new DTDRemoteConfigListener() {
        public void onReceived(DTDRemoteConfigReceiveResult result) {
            told.add("received " + result);
        }

        public void onChanged(DTDRemoteConfigChangeResult result, Exception error) {
            told.add("changed " + result);
        }
    };

    @Before
    public void start() throws Exception {
        server = AnalyticsServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * holdUpTime is passed straight to the module. The lifecycle test uses 60 and looks at the
     * config task's timeout, while the other tests pass 0.
     */
    private AbTestModule module(double holdUpTime) {
        return new AbTestModule(RuntimeEnvironment.getApplication(), 1, server.url(), "app", "device", holdUpTime, listener);
    }

    private AbTestManager manager(AbTestModule module) {
        AbTestManager manager = new AbTestManager();
        // The lifecycle hook given here ignores the listener, so no activity events ever reach
        // this manager. Only explicit calls drive it.
        manager.attach(module, lifecycleListener -> { });
        return manager;
    }

    private void config(long version, String experiments) throws Exception {
        // org.json accepts the unquoted keys and values used by these builders, which keeps the
        // fixtures short.
        server.abTests.setConfig("app", new JSONObject("{projectId: 1, version: " + version + ", experiments: " + experiments + "}"));
    }

    private static String experiment(long id, String valueA, String conditions) {
        // Each experiment has one parameter, color, whose group A value is chosen by the test and
        // whose group B value is always blue. The tests here expect the device to end up in group
        // A.
        return "{id: " + id + ", parameters: [{key: color, values: {A: " + valueA + ", B: blue}}], conditions: " + conditions + "}";
    }

    private static String condition(String code, String path, String type, String key, String value) {
        return "{code: " + code + ", searchPath: [" + path + "], conditionsType: " + type + ", comparison: {key: " + key + ", value: '" + value + "'}}";
    }

    /**
     * Posts a marker task to the incoming queue four times in a row and waits for each one to run,
     * giving work posted earlier, and the work that work posts, time to finish. The result of
     * await is ignored, so a stalled queue only costs up to 40 seconds per call.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            QueueManager.Companion.runIncoming(() -> {
                latch.countDown();
                return Unit.INSTANCE;
            });
            latch.await(10, SECONDS);
        }
    }

    private static Map<String, Object> color(String value) {
        return Collections.singletonMap("color", value);
    }

    @Test
    public void applyConfigGivesTheGroupsValuesThroughTheStart() throws Exception {
        // An experiment with an empty condition list applies to every device.
        config(1, "[" + experiment(7, "red", "[]") + "]");
        Analytics.initialize(RuntimeEnvironment.getApplication(), "app", server.url(), listener);
        Analytics.abTests.applyConfig();
        // Receiving and applying are reported separately: first the fetch result, then the change
        // result.
        assertEquals("received Success", told.poll(10, SECONDS));
        assertEquals("changed Success", told.poll(10, SECONDS));
        assertEquals(color("red"), Analytics.abTests.getConfig());
    }

    @Test
    public void onlyAnExperimentWhoseConditionsMatchIsOffered() throws Exception {
        // The user data set below is country FR and app version 1.2.10. Experiment 1 needs country
        // DE. Experiment 2 needs a version below 1.2.9, and 1.2.10 compares higher segment by
        // segment. Experiment 3 waits for a custom event named win, so only experiment 3 can ever
        // match.
        config(1, "[" + experiment(1, "red", "[" + condition("ud", "country", "string", "eq", "DE") + "]")
                + "," + experiment(2, "red", "[" + condition("ud", "app, version", "version", "lt", "1.2.9") + "]")
                + "," + experiment(3, "green", "[" + condition("ce", "name", "string", "eq", "win") + "]") + "]");
        AnalyticsModule analytics = Analytics.initialize(RuntimeEnvironment.getApplication(), "app", server.url(), listener);
        String device = analytics.getDeviceIdValue();
        server.abTests.setUserData("app", device, new JSONObject("{country: FR, app: {version: '1.2.10'}}"));
        Analytics.abTests.applyConfig();
        Analytics.facade.customEvent("lose", new DTDCustomEventParameters());
        settle();
        // The non-matching event lose must neither offer an experiment nor make the server store a
        // group.
        assertEquals(Collections.emptyMap(), Analytics.abTests.getConfig());
        assertTrue(server.abTests.groups("app", device).isEmpty());
        Analytics.facade.customEvent("win", new DTDCustomEventParameters());
        settle();
        assertEquals(color("green"), Analytics.abTests.getConfig());
        // The server records group A for experiment 3, keyed by the id as a Long.
        assertEquals(Collections.singletonMap(3L, "A"), server.abTests.groups("app", device));
    }

    @Test
    public void aFailureIsToldUnlessTheUserHasAGroup() throws Exception {
        AbTestManager manager = manager(module(0));
        manager.applyConfig();
        // No config has been set on the server yet, so the first apply reports Failure and leaves
        // the config empty.
        assertEquals("changed Failure", told.poll(10, SECONDS));
        assertEquals(Collections.emptyMap(), manager.getConfig());
        config(1, "[" + experiment(7, "red", "[]") + "]");
        manager.applyConfig();
        settle();
        // A config with no version and no experiments now fails to load. Because the device
        // already has a group, no second Failure is reported and the earlier value stays.
        server.abTests.setConfig("app", new JSONObject("{projectId: 1}"));
        manager.applyConfig();
        settle();
        // The Failure was already removed by poll, so told must hold exactly these two entries, in
        // this order.
        assertEquals("[received Success, changed Success]", told.toString());
        assertEquals(color("red"), manager.getConfig());
    }

    @Test
    public void aNewProjectVersionReplacesTheExperimentsAndResetClearsThem() throws Exception {
        AbTestModule module = module(0);
        AbTestManager manager = manager(module);
        config(1, "[" + experiment(7, "red", "[]") + "]");
        manager.applyConfig();
        settle();
        // The same project version 1 with a new value is ignored, so red stays.
        config(1, "[" + experiment(7, "green", "[]") + "]");
        manager.applyConfig();
        settle();
        assertEquals(color("red"), manager.getConfig());
        // Raising the version to 2 replaces the stored experiments, so experiment 7 now gives
        // green.
        config(2, "[" + experiment(7, "green", "[]") + "]");
        manager.applyConfig();
        settle();
        assertEquals(color("green"), manager.getConfig());
        // Version 3 gives experiment 7 a completion date and adds experiment 9, and the expected
        // config then comes from experiment 9.
        config(3, "[" + experiment(7, "green", "[]").replaceFirst("id", "completionDate: 1, id") + "," + experiment(9, "black", "[]") + "]");
        manager.applyConfig();
        settle();
        assertEquals(color("black"), manager.getConfig());
        manager.resetConfig();
        settle();
        assertEquals(Collections.emptyMap(), manager.getConfig());
        // The reset also drops the stored project version, so the next config of any version
        // counts as new.
        assertNull(module.experimentStorage.getAbTestsProjectVersion());
    }

    @Test
    public void theLifecycleStartsAndStopsTheLogic() throws Exception {
        AbTestModule module = module(60);
        ActivityCallbacks lifecycle = new ActivityCallbacks(new AnalyticsFacade());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(lifecycle);
        // Here a real ActivityCallbacks is registered with the application, so starting and
        // stopping the activity reach the manager.
        new AbTestManager().attach(module, lifecycle);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Starting the activity triggers an apply with no server config, which reports Failure.
        assertEquals("changed Failure", told.poll(10, SECONDS));
        // The config task's timeout is valid while the activity runs and stops being valid once
        // the activity stops.
        assertTrue(module.configTaskManager.getConfigTask().isTimeoutValid());
        activity.stop();
        settle();
        assertFalse(module.configTaskManager.getConfigTask().isTimeoutValid());
    }
}
