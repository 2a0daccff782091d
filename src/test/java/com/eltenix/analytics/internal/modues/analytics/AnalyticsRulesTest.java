/*
 * Tests the validation rules and exclusions used on the analytics path, how the facade behaves
 * before the SDK is set up, and a few module actions. Each rule returns the value it accepts, or
 * null when it rejects, so every check below is either assertNotNull or assertNull on a boundary
 * value. Other tests run through the module with a config and check which event codes reach the
 * backend. They cover exclusions per payment kind, sending or tracking switched off, the branches
 * of the config update, and session ordering.
 */
package com.eltenix.analytics.internal.modues.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.external.analytics.DTDSocialNetwork;
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.domain.User;
import com.eltenix.analytics.internal.domain.events.CurrencyBalance;
import com.eltenix.analytics.internal.domain.events.ResourceMap;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsRulesTest extends AnalyticsTestBase {
    final ValidatorRules rules = ValidatorRules.INSTANCE;

    /**
     * Builds a string of length x characters by replacing the zero chars of a new char array, used
     * to test length limits.
     */
    static String text(int length) {
        return new String(new char[length]).replace('\0', 'x');
    }

    @Test
    public void validatorRulesAcceptAndReject() {
        // The rules read limits from the config on the shared Validator, so the default
        // configuration is set first.
        Validator.INSTANCE.config = ConfigEntry.Companion.defaultConfiguration();
        assertEquals("u", rules.validateUserId("m", "u"));
        assertNull(rules.validateUserId("m", ""));
        // A user id must be non-empty and at most 64 characters. A currency name may have 72
        // characters but not 73, and an accrual of 0 is rejected.
        assertNull(rules.validateUserId("m", text(65)));
        assertNotNull(rules.validateCurrencyAccrual(text(72), 1, "s"));
        assertNull(rules.validateCurrencyAccrual(text(73), 1, "s"));
        assertNull(rules.validateCurrencyAccrual("c", 0, "s"));
        assertNotNull(rules.validateCurrencyPayment("m", "USD", 0.5, "o", null));
        // A payment needs a finite price above 0 and a non-empty order id.
        assertNull(rules.validateCurrencyPayment("m", "USD", 0, "o", null));
        assertNull(rules.validateCurrencyPayment("m", "USD", Double.POSITIVE_INFINITY, "o", null));
        assertNull(rules.validateCurrencyPayment("m", "USD", 1, "", null));
        // An ad revenue of 0 is allowed, but a negative or NaN revenue is not.
        assertNotNull(rules.validateAdImpression("n", 0, "USD", null));
        assertNull(rules.validateAdImpression("n", -0.1, "USD", null));
        assertNull(rules.validateAdImpression("n", Double.NaN, "USD", null));
        Map<String, Long> resources = new HashMap<>();
        // An empty balance is rejected, while a level-up with no resources passes. A level of 0
        // fails.
        assertNull(rules.validateCurrentBalance(new CurrencyBalance(resources)));
        assertNotNull(rules.validateLevelUp(1, new ResourceMap(resources)));
        assertNull(rules.validateLevelUp(0, new ResourceMap(resources)));
        for (int i = 0; i < 25; i++) {
            resources.put("r" + i, 1L);
        }
        // 25 resources exceed the limit, and a null resource amount is rejected too.
        assertNull(rules.validateLevelUp(1, new ResourceMap(resources)));
        assertNull(rules.validateLevelUp(1, new ResourceMap(Collections.singletonMap("r", null))));
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < 20; i++) {
            params.put("p" + i, "v");
        }
        // Twenty parameters pass. A 256-character value fails, and so does a twenty-first
        // parameter.
        assertNotNull(rules.validateCustomEvent("e", params));
        params.put("p0", text(256));
        assertNull(rules.validateCustomEvent("e", params));
        params.put("p20", 1);
        assertNull(rules.validateCustomEvent("e", params));
        DTDFinishProgressionEventParameters finish = new DTDFinishProgressionEventParameters();
        assertNotNull(rules.validateFinishProgressionEvent("p", finish));
        finish.duration = -1;
        // A negative duration or difficulty rejects the progression event.
        assertNull(rules.validateFinishProgressionEvent("p", finish));
        DTDStartProgressionEventParameters start = new DTDStartProgressionEventParameters();
        start.difficulty = -1;
        assertNull(rules.validateStartProgressionEvent("p", start));
        // Tutorial steps accept -3 and return it, but reject 0 and -4.
        assertEquals(Integer.valueOf(-3), rules.validateTutorial(-3));
        assertNull(rules.validateTutorial(0));
        assertNull(rules.validateTutorial(-4));
        // Social network events are rejected for a null network, a custom network with an empty
        // name, or a post with empty text.
        assertNull(rules.validateSocialNetworkConnect(null));
        assertNull(rules.validateSocialNetworkConnect(DTDSocialNetwork.custom("")));
        assertNull(rules.validateSocialNetworkPost(DTDSocialNetwork.Facebook, ""));
        assertNull(rules.validateReferrer(new HashMap<>()));
        // One entry that is not JSON rejects the whole subscription history.
        assertNull(rules.validateSubscriptionHistory(Arrays.asList("{}", "not json")));
        assertNull(rules.validateReplaceUserId("m", "a", ""));
        // A virtual currency payment needs at least one resource and an amount above 0.
        assertNull(rules.validateVirtualCurrencyPayment("p", "t", 1, new ResourceMap(new HashMap<>())));
        assertNull(rules.validateVirtualCurrencyPayment("p", "t", 0, new ResourceMap(Collections.singletonMap("g", 1L))));
    }

    @Test
    public void exclusionsComeFromTheConfig() throws Exception {
        // An empty list for lu excludes the code whatever the name. A list for ce excludes only
        // the names it holds, and the number 5 matches the entry "5".
        Validator.INSTANCE.config = ConfigEntry.Companion.fromJson(new JSONObject("{\"exclusions\":{\"lu\":[],\"ce\":[\"a\",\"5\"]}}"));
        assertTrue(Validator.INSTANCE.isExcluded("lu", null));
        assertTrue(Validator.INSTANCE.isExcluded("ce", "a"));
        assertTrue(Validator.INSTANCE.isExcluded("ce", 5));
        assertFalse(Validator.INSTANCE.isExcluded("ce", "b"));
        // With a non-empty list, a null name is not excluded, and a code with no entry is never
        // excluded.
        assertFalse(Validator.INSTANCE.isExcluded("ce", null));
        assertFalse(Validator.INSTANCE.isExcluded("tr", 1));
    }

    @Test
    public void beforeInitGettersAnswerNeutralValuesAndLog() throws Exception {
        // With no delegate, the facade stands in for a module that was never set up.
        facade.delegate = null;
        ShadowLog.clear();
        // The getters fall back to empty strings, level 0, tracking on, no restore needed and the
        // default limit of 20.
        assertEquals("", get(facade::getUserId));
        assertEquals("", get(facade::getDeviceId));
        assertEquals("", get(facade::getObfuscatedAccountId));
        assertEquals("", get(facade::getSDKVersion));
        assertEquals(0, (int) get(facade::getCurrentLevel));
        assertEquals(true, get(facade::getTrackingAvailability));
        assertEquals(false, get(facade::isRestoreTransactionHistoryRequired));
        assertEquals(20, facade.getParamsCount());
        facade.tutorial(1);
        await();
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag("Eltenix").forEach(item -> log.append(item.msg).append('\n'));
        for (String method : new String[]{"getUserId", "getDeviceId", "getObfuscatedAccountId", "getSDKVersion", "getCurrentLevel",
                "getTrackingAvailability", "isRestoreTransactionHistoryRequired", "tutorial"}) {
            // Each call, including the tutorial action, must log a line under the Eltenix tag
            // naming its method.
            assertTrue(method, log.toString().contains("In the " + method + " method"));
        }
    }

    @Test
    public void currencyPaymentKindsHaveTheirOwnCodeAndExclusion() throws Exception {
        // Real and subscription payments use separate codes, rp and sbs, so excluding sbs drops
        // only the subscription.
        init("{\"exclusions\":{\"sbs\":[]}}");
        facade.realCurrencyPayment("USD", 1, "o1", null);
        facade.subscriptionPayment("USD", 1, "o2", null);
        facade.sendBufferedEvents();
        await();
        assertEquals(Collections.singletonList("rp"), codes());
        // The new exclusions replace the old ones instead of adding to them, so now only rp is
        // dropped and sbs goes through.
        server.setConfig(KEY, new JSONObject("{\"exclusions\":{\"rp\":[]}}"));
        module.requestConfig();
        await();
        facade.realCurrencyPayment("USD", 1, "o3", null);
        facade.subscriptionPayment("USD", 1, "o4", null);
        facade.sendBufferedEvents();
        await();
        assertEquals(Arrays.asList("rp", "sbs"), codes());
    }

    @Test
    public void sendingOffAndTrackingOff() throws Exception {
        init("{}");
        // While sending is off, events are stored but no report reaches the server.
        new DisableSendingAndFlushAction(module).invoke();
        facade.tutorial(1);
        facade.sendBufferedEvents();
        await();
        assertEquals(0, server.reports(KEY).size());
        new EnableSendingAndFlushAction(module).invoke();
        // Turning sending back on flushes at once, so the stored tr arrives without a separate
        // flush.
        assertEquals(Collections.singletonList("tr"), codes());
        // With tracking off, tutorial(2) is never stored or sent, so storage stays empty and the
        // server still has one report.
        facade.setTrackingAvailability(false);
        facade.tutorial(2);
        facade.sendBufferedEvents();
        await();
        assertTrue(module.eventStorage.getAll().isEmpty());
        assertEquals(1, server.reports(KEY).size());
    }

    @Test
    public void applyConfigBranches() throws Exception {
        init("{}");
        facade.setUserId("old");
        facade.setUserId("new");
        facade.subscriptionHistory(Collections.singletonList("{}"));
        await();
        // A config that keeps the default data versions leaves the stored users in place and only
        // changes the parameter limit.
        ConfigEntry same = ConfigEntry.Companion.fromJson(new JSONObject("{\"eventParamsCount\":3}"));
        new ApplyConfigAction(module, same).invoke();
        assertEquals(3, module.userService.getAll().size());
        assertEquals(false, get(module::isRestoreTransactionHistoryRequired));
        assertEquals(3, facade.getParamsCount());
        ConfigEntry raised = ConfigEntry.Companion.fromJson(new JSONObject("{\"removeUsersDataVersion\":2,\"historyResetVersion\":2}"));
        // Raising both versions to 2 removes all but one user and makes history restore required
        // again.
        new ApplyConfigAction(module, raised).invoke();
        assertEquals(1, module.userService.getAll().size());
        assertEquals(true, get(module::isRestoreTransactionHistoryRequired));
        // After the apply the stored versions match the config, so neither check fires a second
        // time.
        assertFalse(module.stateManager.checkIfNeedRemoveUsersData(raised));
        assertFalse(module.historyManager.isHistoryNeedReset(raised));
    }

    @Test
    public void sessionIdComparatorPutsMissingIdsLast() {
        // Users with a session id, the last constructor argument, sort in ascending order, and a
        // user with a null id goes last.
        List<User> users = new ArrayList<>(Arrays.asList(new User(1, 0, "a", null), new User(2, 0, "b", 9L), new User(3, 0, "c", 4L)));
        users.sort(new SessionIdComparator<User>());
        assertEquals("c", users.get(0).userId);
        assertEquals("b", users.get(1).userId);
        assertEquals("a", users.get(2).userId);
    }
}
