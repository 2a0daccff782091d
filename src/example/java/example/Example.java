package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: plays the app under Robolectric and prints what each part gives back. Run it with
 * mvn -B -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        analytics();
    }

    /**
     * Analytics: the backend stand-in on a free local port, the start, a few events, one send.
     */
    private static void analytics() throws Exception {
        com.eltenix.analytics.server.AnalyticsServer server = com.eltenix.analytics.server.AnalyticsServer.start();
        com.eltenix.analytics.Analytics.initialize(org.robolectric.RuntimeEnvironment.getApplication(), "example-app", server.url());
        com.eltenix.analytics.internal.modues.analytics.AnalyticsFacade facade = com.eltenix.analytics.Analytics.facade;
        facade.setUserId("player-1");
        facade.levelUp(2, java.util.Collections.singletonMap("gold", 10L));
        facade.customEvent("boss_defeated", new com.eltenix.analytics.external.analytics.DTDCustomEventParameters().add("turns", 7L));
        facade.tutorial(-2);
        facade.sendBufferedEvents();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        facade.getUserId(userId -> {
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        done.await(10, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("Analytics backend received: " + server.reports("example-app"));
        server.stop();
    }
}
