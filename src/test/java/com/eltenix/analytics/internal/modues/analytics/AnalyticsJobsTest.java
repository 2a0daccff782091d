/*
 * Runs the analytics module end to end through the facade against the test backend, using the
 * AnalyticsTestBase helpers init, await, codes, events and get. The tests check that each tracking
 * call becomes an event with its own code and that events are sent by hand or by timer. They also
 * cover user identity and state getters, session start and background timeout, a config pushed
 * from the backend, and sending the referrer only once.
 */
package com.eltenix.analytics.internal.modues.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.external.analytics.DTDCustomEventParameters;
import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.external.analytics.DTDSocialNetwork;
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.queue.QueueManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest extends AnalyticsTestBase {
    @Test
    public void tracksEveryActionIntoAReport() throws Exception {
        // An empty config, so the defaults apply.
        init("{}");
        Map<String, Long> gold = Collections.singletonMap("gold", 5L);
        facade.customEvent("win", new DTDCustomEventParameters().add("score", 3L));
        facade.levelUp(2, gold);
        facade.currencyAccrual("gold", 5, "quest", DTDAccrualType.Earned);
        facade.realCurrencyPayment("USD", 1.99, "order1", null);
        facade.subscriptionPayment("USD", 4.99, "order2", "receipt");
        facade.virtualCurrencyPayment("sword", "weapon", 1, Collections.singletonMap("gold", 3));
        facade.currentBalance(gold);
        facade.adImpression("net", 0.01, "USD", "menu");
        facade.socialNetworkConnect(DTDSocialNetwork.Facebook);
        facade.socialNetworkPost(DTDSocialNetwork.Twitter, "hello");
        facade.startProgressionEvent("level1", new DTDStartProgressionEventParameters());
        facade.finishProgressionEvent("level1", new DTDFinishProgressionEventParameters());
        facade.tutorial(1);
        facade.referrer(Collections.singletonMap(DTDReferralProperty.Source, "ads"));
        facade.subscriptionHistory(Collections.singletonList("{\"id\":1}"));
        facade.sendBufferedEvents();
        await();
        // One event per call, in call order. The start and finish progression calls both appear
        // under the code pe.
        assertEquals(Arrays.asList("ce", "lu", "ca", "rp", "sbs", "vp", "cb", "adrv", "sc", "sp", "pe", "pe", "tr", "rf", "sbsr"), codes());
        // The custom event keeps its parameters in the sent event, here score 3.
        assertEquals(3, events().get(0).getJSONObject("parameters").getInt("score"));
    }

    @Test
    public void sendsStoredEventsOnceByHandAndByTimer() throws Exception {
        init("{\"sendInterval\":300}");
        facade.tutorial(1);
        // The second flush finds storage empty, so only one report reaches the server.
        facade.sendBufferedEvents();
        facade.sendBufferedEvents();
        await();
        assertEquals(1, server.reports(KEY).size());
        assertTrue(module.eventStorage.getAll().isEmpty());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        await();
        facade.tutorial(2);
        // The 900 ms sleep outlasts the configured sendInterval of 300. The timer started along
        // with the activity must send tutorial(2) without a manual flush and leave storage empty.
        Thread.sleep(900);
        await();
        assertEquals("tr", codes().get(codes().size() - 1));
        assertTrue(module.eventStorage.getAll().isEmpty());
        activity.stop();
    }

    @Test
    public void identityAndState() throws Exception {
        init("{}");
        facade.setUserId("u1");
        // The user id changes from u1 to u2, and the getter must return the new id.
        facade.replaceUserId("u1", "u2");
        facade.setCurrentLevel(5);
        facade.setTrackingAvailability(false);
        assertEquals("u2", get(facade::getUserId));
        String deviceId = get(facade::getDeviceId);
        // The generated device id is 36 characters long and stays the same on later reads.
        assertEquals(36, deviceId.length());
        assertEquals(deviceId, get(facade::getDeviceId));
        assertTrue(get(facade::getObfuscatedAccountId).toString().matches("[0-9a-f]{64}"));
        assertEquals(5, (int) get(facade::getCurrentLevel));
        assertEquals(false, get(facade::getTrackingAvailability));
        assertEquals("1.0.0", get(facade::getSDKVersion));
        // On a fresh start the transaction history is reported as needing restore, and the event
        // parameter limit defaults to 20.
        assertEquals(true, get(facade::isRestoreTransactionHistoryRequired));
        assertEquals(20, facade.getParamsCount());
    }

    @Test
    public void sessionFlashBackgroundTimeAndDisabledSending() throws Exception {
        init("{\"backgroundTimeout\":300}");
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        await();
        // Starting the activity produces an al event first, tagged with the current session id.
        JSONObject flash = events().get(0);
        assertEquals("al", flash.getString("code"));
        assertEquals((long) module.sessionManager.getSessionId(), flash.getLong("sessionId"));
        activity.stop();
        await();
        // Stopping the activity records the time the app went to background in the preferences.
        assertTrue(module.preferences.getLong("lastBackgroundTime", 0) > 0);
        assertTrue(module.isSendingEnabled());
        // A 700 ms sleep is longer than the backgroundTimeout of 300. After it, sending is
        // switched off.
        Thread.sleep(700);
        await();
        assertFalse(module.isSendingEnabled());
    }

    @Test
    public void configFromTheBackendTakesEffect() throws Exception {
        init("{}");
        facade.setUserId("old");
        facade.setUserId("new");
        facade.subscriptionHistory(Collections.singletonList("{}"));
        await();
        // The pushed config limits events to one parameter, excludes the custom event named
        // hidden, and raises both data versions to 1.
        server.setConfig(KEY, new JSONObject("{\"eventParamsCount\":1,\"exclusions\":{\"ce\":[\"hidden\"]},"
                + "\"removeUsersDataVersion\":1,\"historyResetVersion\":1}"));
        module.requestConfig();
        await();
        // Raising removeUsersDataVersion cuts the stored users down to one. The history reset
        // leaves restore required as true.
        assertEquals(1, module.userService.getAll().size());
        assertEquals(true, get(facade::isRestoreTransactionHistoryRequired));
        assertEquals(1, facade.getParamsCount());
        facade.customEvent("hidden", new DTDCustomEventParameters());
        facade.customEvent("two", new DTDCustomEventParameters().add("a", 1L).add("b", 2L));
        facade.customEvent("one", new DTDCustomEventParameters().add("a", 1L));
        facade.sendBufferedEvents();
        await();
        List<JSONObject> events = events();
        // hidden is excluded, and two is dropped because it has more parameters than the limit of
        // 1. What remains is the earlier sbsr event and one.
        assertEquals(2, events.size());
        assertEquals("sbsr", events.get(0).getString("code"));
        assertEquals("one", events.get(1).getString("name"));
    }

    @Test
    public void referrerSourceIsSentOnce() throws Exception {
        init("{}");
        for (int i = 0; i < 2; i++) {
            // setReferrer runs twice on the incoming queue, yet only one referrer event may be
            // sent.
            QueueManager.Companion.runIncoming(() -> {
                module.setReferrer("store");
                return Unit.INSTANCE;
            });
        }
        await();
        assertEquals(1, events().size());
        assertEquals("store", events().get(0).getString("referrer"));
    }
}
