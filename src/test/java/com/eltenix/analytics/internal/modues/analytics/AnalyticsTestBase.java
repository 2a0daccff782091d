/*
 * Shared setup for analytics SDK tests that run against a local HTTP backend. A fresh server
 * starts before each test and stops after it. init stores the app's config on that server,
 * initializes the SDK with the server's URL and then waits for the SDK's incoming queue. await,
 * used by init and get, is how tests wait for queued SDK work, and events reads back what the
 * server received as reports.
 */
package com.eltenix.analytics.internal.modues.analytics;

import static org.junit.Assert.assertTrue;

import com.eltenix.analytics.Analytics;
import com.eltenix.analytics.internal.queue.QueueManager;
import com.eltenix.analytics.server.AnalyticsServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

public abstract class AnalyticsTestBase {
    static final String KEY = "app-key";
    final AnalyticsFacade facade = Analytics.facade;
    AnalyticsServer server;
    AnalyticsModule module;

    @Before
    public void startServer() throws Exception {
        server = AnalyticsServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void init(String config) throws Exception {
        server.setConfig(KEY, new JSONObject(config));
        module = Analytics.initialize(RuntimeEnvironment.getApplication(), KEY, server.url());
        await();
    }

    /**
     * Each of the four passes queues a task with runIncoming and blocks until it has run; the test
     * fails if any pass waits more than 10 seconds.
     */
    protected static void await() throws Exception {
        for (int i = 0; i < 4; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            QueueManager.Companion.runIncoming(() -> {
                latch.countDown();
                return Unit.INSTANCE;
            });
            assertTrue(latch.await(10, TimeUnit.SECONDS));
        }
    }

    /**
     * Turns a callback-style call into a return value: the callback stores the value, await gives
     * queued work time to run, and null comes back if the callback never fired.
     */
    static <T> T get(Consumer<Function1<T, Unit>> call) throws Exception {
        AtomicReference<T> answer = new AtomicReference<>();
        call.accept(value -> {
            answer.set(value);
            return Unit.INSTANCE;
        });
        await();
        return answer.get();
    }

    protected List<JSONObject> events() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject report : server.reports(KEY)) {
            // Only the first package of each report is read, so events in any later package are
            // not returned.
            JSONArray list = report.getJSONArray("packages").getJSONObject(0).getJSONArray("events");
            for (int i = 0; i < list.length(); i++) {
                events.add(list.getJSONObject(i));
            }
        }
        return events;
    }

    /**
     * Each event's code, in the order the server stored the reports and their events.
     */
    List<String> codes() throws Exception {
        List<String> codes = new ArrayList<>();
        for (JSONObject event : events()) {
            codes.add(event.getString("code"));
        }
        return codes;
    }
}
