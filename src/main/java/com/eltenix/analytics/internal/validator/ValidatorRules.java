/*
 * Checks the arguments of each tracking call before it is recorded. Each validate* method runs its
 * checks in a fixed order and stops at the first failure, logging one error through Logger. Text
 * checks share text, which needs a non-empty value within a length limit. Resource maps share
 * resources, which allows at most 24 entries, each with a name and an amount, and integer ranges
 * go through Validator.inInterval. On success a method returns its input, a parsed form of it, or
 * a small holder read through getters. The custom event parameter limit comes from the config
 * Validator holds at the time of the call.
 */
package com.eltenix.analytics.internal.validator;

import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.external.analytics.DTDSocialNetwork;
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.domain.events.CurrencyBalance;
import com.eltenix.analytics.internal.domain.events.ResourceMap;
import com.eltenix.analytics.internal.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The input rules of the tracking methods. Each validate* gives back what it was passed, or null
 * after logging why it was rejected.
 */
public final class ValidatorRules {
    public static final ValidatorRules INSTANCE = new ValidatorRules();

    /** Longest name: events, currencies, resources, purchases, sources, networks, placements. */
    public static final int NAME_MAX = 72;
    /** Longest user id. */
    public static final int ID_MAX = 64;
    /** Longest free text: order ids, receipts, messages, referral values, parameter values. */
    public static final int TEXT_MAX = 255;
    /** Most entries in a resource or balance map. */
    public static final int RESOURCES_MAX = 24;

    public final void notifyThatMethodExecutionWasCanceled(String method) {
        Logger.INSTANCE.error("The " + method + " method execution was canceled", null);
    }

    /**
     * Logs the reason and returns false, so a check can end with return reject(...) or sit after
     * ||; in text, a length within max short-circuits and nothing is logged.
     */
    private boolean reject(String method, String reason) {
        Logger.INSTANCE.error("In the " + method + " method: " + reason, null);
        return false;
    }

    /**
     * Null and empty fail alike; a length of exactly max passes and max + 1 fails, e.g. a 72-char
     * event name passes NAME_MAX and a 73-char one fails.
     */
    private boolean text(String method, String argument, String value, int max) {
        if (value == null || value.isEmpty()) {
            return reject(method, "the " + argument + " argument is empty");
        }
        return value.length() <= max || reject(method, "the " + argument + " argument is longer than " + max);
    }

    /**
     * Size is checked before the entries, so 25 entries fail without any name being checked. An
     * empty map passes here, so callers that need entries test for emptiness first. Entries are
     * checked in the map's iteration order, stopping at the first bad one.
     */
    private boolean resources(String method, Map<String, Long> map) {
        if (map.size() > RESOURCES_MAX) {
            return reject(method, "more than " + RESOURCES_MAX + " resources");
        }
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            if (!text(method, "resource name", entry.getKey(), NAME_MAX)) {
                return false;
            }
            if (entry.getValue() == null) {
                return reject(method, "the resource " + entry.getKey() + " has no amount");
            }
        }
        return true;
    }

    public final ValidateAdImpressionData validateAdImpression(String adNetwork, double revenue, String currency, String placement) {
        if (!text("adImpression", "adNetwork", adNetwork, NAME_MAX) || !text("adImpression", "currency", currency, NAME_MAX)) {
            return null;
        }
        // Written as !(revenue >= 0) so NaN, which fails every comparison, is rejected along with
        // negatives; isInfinite then catches positive infinity. E.g. 0.0 passes, while -0.01 and
        // NaN fail.
        if (!(revenue >= 0) || Double.isInfinite(revenue)) {
            reject("adImpression", "the revenue " + revenue + " is not a finite value of 0 or more");
            return null;
        }
        // A null placement is allowed, but an empty one is not, since text rejects it.
        if (placement != null && !text("adImpression", "placement", placement, NAME_MAX)) {
            return null;
        }
        return new ValidateAdImpressionData(adNetwork, revenue, currency, placement);
    }

    public final ValidCurrencyAccrual validateCurrencyAccrual(String currencyName, int amount, String source) {
        if (!text("currencyAccrual", "currencyName", currencyName, NAME_MAX) || !text("currencyAccrual", "source", source, NAME_MAX)) {
            return null;
        }
        // The amount must be from 1 to Integer.MAX_VALUE; it is checked but not kept, because
        // ValidCurrencyAccrual holds only the two names.
        if (!Validator.INSTANCE.inInterval("currencyAccrual", "The amount", amount, 1, Integer.MAX_VALUE)) {
            return null;
        }
        return new ValidCurrencyAccrual(currencyName, source);
    }

    /**
     * method is passed in, not fixed, so every log line names whichever tracking method called.
     */
    public final PaymentData validateCurrencyPayment(String method, String currency, double amount, String orderId, String receipt) {
        if (!text(method, "currency", currency, NAME_MAX) || !text(method, "orderId", orderId, TEXT_MAX)) {
            return null;
        }
        // The same NaN-safe form, but strictly above 0: an amount of 0.0 fails here, while
        // adImpression accepts a revenue of 0.
        if (!(amount > 0) || Double.isInfinite(amount)) {
            reject(method, "the amount " + amount + " is not a finite value above 0");
            return null;
        }
        // receipt may be null; when given, it must be 1 to 255 chars.
        if (receipt != null && !text(method, "receipt", receipt, TEXT_MAX)) {
            return null;
        }
        return new PaymentData(currency, amount, orderId, receipt);
    }

    public final CurrencyBalance validateCurrentBalance(CurrencyBalance balance) {
        // Emptiness is tested first because resources accepts an empty map.
        if (balance.getBalance().isEmpty()) {
            reject("currentBalance", "the balance is empty");
            return null;
        }
        return resources("currentBalance", balance.getBalance()) ? balance : null;
    }

    public final ValidCustomEvent validateCustomEvent(String eventName, Map<String, Object> params) {
        if (!text("customEvent", "eventName", eventName, NAME_MAX)) {
            return null;
        }
        // The limit is read from the current config on each call, so a newly applied config counts
        // from the next call. E.g. with a limit of 20, 21 parameters fail before any name is
        // checked.
        int max = Validator.INSTANCE.config.getEventParamsCount();
        if (params.size() > max) {
            reject("customEvent", "more than " + max + " parameters");
            return null;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Names must be 1 to 72 chars; only String values are length-checked, and values of
            // any other type pass as they are.
            if (!text("customEvent", "parameter name", entry.getKey(), NAME_MAX)
                    || (entry.getValue() instanceof String && !text("customEvent", "parameter " + entry.getKey(), (String) entry.getValue(), TEXT_MAX))) {
                return null;
            }
        }
        return new ValidCustomEvent(eventName, params);
    }

    public final DTDStartProgressionEventParameters validateStartProgressionEvent(String eventName, DTDStartProgressionEventParameters parameters) {
        // source and difficulty are optional and checked only when not null; a difficulty of 0
        // passes.
        if (!text("startProgressionEvent", "eventName", eventName, NAME_MAX)
                || (parameters.source != null && !text("startProgressionEvent", "source", parameters.source, NAME_MAX))
                || (parameters.difficulty != null && !Validator.INSTANCE.inInterval("startProgressionEvent", "The difficulty", parameters.difficulty, 0, Integer.MAX_VALUE))) {
            return null;
        }
        return parameters;
    }

    public final ValidFinishProgressionEvent validateFinishProgressionEvent(String eventName, DTDFinishProgressionEventParameters parameters) {
        // The same optional fields as the start event, plus the spent and earned maps, either of
        // which may be empty but not above 24 entries.
        if (!text("finishProgressionEvent", "eventName", eventName, NAME_MAX)
                || (parameters.source != null && !text("finishProgressionEvent", "source", parameters.source, NAME_MAX))
                || (parameters.difficulty != null && !Validator.INSTANCE.inInterval("finishProgressionEvent", "The difficulty", parameters.difficulty, 0, Integer.MAX_VALUE))
                || !resources("finishProgressionEvent", parameters.spent) || !resources("finishProgressionEvent", parameters.earned)) {
            return null;
        }
        // A duration of 0 is allowed; it is checked last, so a bad name or map is reported first.
        if (parameters.duration < 0) {
            reject("finishProgressionEvent", "the duration " + parameters.duration + " is below 0");
            return null;
        }
        return new ValidFinishProgressionEvent(eventName, parameters);
    }

    public final ResourceMap validateLevelUp(int level, ResourceMap resources) {
        // The upper bound is Integer.MAX_VALUE - 1, so levels 1 to 2147483646 pass; the resource
        // map may be empty here.
        if (!Validator.INSTANCE.inInterval("levelUp", "The level argument value", level, 1, Integer.MAX_VALUE - 1)) {
            return null;
        }
        return resources("levelUp", resources.getResources()) ? resources : null;
    }

    public final Map<DTDReferralProperty, String> validateReferrer(Map<DTDReferralProperty, String> referrer) {
        if (referrer.isEmpty()) {
            reject("referrer", "no referral property is given");
            return null;
        }
        for (Map.Entry<DTDReferralProperty, String> entry : referrer.entrySet()) {
            // Each value must be 1 to 255 chars; the property's String.valueOf names the argument
            // in the log.
            if (!text("referrer", String.valueOf(entry.getKey()), entry.getValue(), TEXT_MAX)) {
                return null;
            }
        }
        return referrer;
    }

    public final String validateSocialNetworkConnect(DTDSocialNetwork network) {
        if (network == null) {
            reject("socialNetworkConnect", "the network argument is null");
            return null;
        }
        // The network's value string must be 1 to 72 chars, and that string, not the enum, is
        // returned.
        return text("socialNetworkConnect", "network", network.getValue(), NAME_MAX) ? network.getValue() : null;
    }

    public final SocialNetworkPostData validateSocialNetworkPost(DTDSocialNetwork network, String message) {
        // A bad network is logged under socialNetworkConnect, because the check is reused from
        // that method.
        String name = validateSocialNetworkConnect(network);
        if (name == null || !text("socialNetworkPost", "message", message, TEXT_MAX)) {
            return null;
        }
        return new SocialNetworkPostData(name, message);
    }

    public final List<JSONObject> validateSubscriptionHistory(List<String> subscriptions) {
        List<JSONObject> history = new ArrayList<>();
        for (String subscription : subscriptions) {
            try {
                history.add(new JSONObject(subscription));
            } catch (JSONException | NullPointerException e) {
                reject("subscriptionHistory", "a purchase is not a JSON object: " + subscription);
                return null;
            }
        }
        return history;
    }

    /**
     * Steps: -1 start, -2 finish, -3 skipped, or a step number from 1.
     */
    public final Integer validateTutorial(int step) {
        // Accepts -3 to -1 and 1 upward, e.g. -3 passes, while -4 and 0 fail.
        if (step == 0 || step < -3) {
            reject("tutorial", "the step " + step + " is neither -3 to -1 nor 1 or more");
            return null;
        }
        return step;
    }

    public final String validateUserId(String method, String userId) {
        // A user id must be 1 to 64 chars.
        return text(method, "userId", userId, ID_MAX) ? userId : null;
    }

    public final UsersId validateReplaceUserId(String method, String prevUserName, String userName) {
        // The previous id is checked first; two equal ids still pass.
        if (!text(method, "previous userId", prevUserName, ID_MAX) || !text(method, "userId", userName, ID_MAX)) {
            return null;
        }
        return new UsersId(prevUserName, userName);
    }

    public final ValidVirtualCurrencyPayment validateVirtualCurrencyPayment(String purchaseId, String purchaseType, long amount, ResourceMap resources) {
        if (!text("virtualCurrencyPayment", "purchaseId", purchaseId, NAME_MAX) || !text("virtualCurrencyPayment", "purchaseType", purchaseType, NAME_MAX)) {
            return null;
        }
        // The amount is checked but not kept: ValidVirtualCurrencyPayment holds only the purchase
        // id, the purchase type and the resources.
        if (amount < 1) {
            reject("virtualCurrencyPayment", "the amount " + amount + " is below 1");
            return null;
        }
        // Unlike levelUp, an empty resource map fails here.
        if (resources.getResources().isEmpty()) {
            reject("virtualCurrencyPayment", "no resources are given");
            return null;
        }
        return resources("virtualCurrencyPayment", resources.getResources()) ? new ValidVirtualCurrencyPayment(purchaseId, purchaseType, resources) : null;
    }

    public static final class ValidCurrencyAccrual {
        private final String currencyName;
        private final String source;

        public ValidCurrencyAccrual(String currencyName, String source) {
            this.currencyName = currencyName;
            this.source = source;
        }

        public String getCurrencyName() {
            return this.currencyName;
        }

        public String getSource() {
            return this.source;
        }
    }

    public static final class ValidCustomEvent {
        private final String name;
        private final Map<String, Object> params;

        public ValidCustomEvent(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }

        public String getName() {
            return this.name;
        }

        public Map<String, Object> getParams() {
            return this.params;
        }
    }

    public static final class ValidFinishProgressionEvent {
        private final String eventName;
        private final DTDFinishProgressionEventParameters parameters;

        public ValidFinishProgressionEvent(String eventName, DTDFinishProgressionEventParameters parameters) {
            this.eventName = eventName;
            this.parameters = parameters;
        }

        public String getEventName() {
            return this.eventName;
        }

        public DTDFinishProgressionEventParameters getParameters() {
            return this.parameters;
        }
    }

    public static final class UsersId {
        private final String prevUserName;
        private final String userName;

        public UsersId(String prevUserName, String userName) {
            this.prevUserName = prevUserName;
            this.userName = userName;
        }

        public String getPrevUserName() {
            return this.prevUserName;
        }

        public String getUserName() {
            return this.userName;
        }
    }

    public static final class ValidVirtualCurrencyPayment {
        private final String purchaseId;
        private final String purchaseType;
        private final ResourceMap boundedResources;

        public ValidVirtualCurrencyPayment(String purchaseId, String purchaseType, ResourceMap boundedResources) {
            this.purchaseId = purchaseId;
            this.purchaseType = purchaseType;
            this.boundedResources = boundedResources;
        }

        public String getPurchaseId() {
            return this.purchaseId;
        }

        public String getPurchaseType() {
            return this.purchaseType;
        }

        public ResourceMap getBoundedResources() {
            return this.boundedResources;
        }
    }
}
