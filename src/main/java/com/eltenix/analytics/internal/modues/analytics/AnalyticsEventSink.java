/*
 * Declares the operations the analytics actions hand to the initialized backend: event senders for
 * already-validated data, setters for user, referral and tracking state, lifecycle calls, and
 * getters. The getters return nothing and take a Function1 callback instead, so the value reaches
 * the caller only through that function. In the action classes here, event data reaches the sink
 * only after ValidatorRules has accepted it and Validator has not excluded it. When no sink
 * exists, actions such as GetDeviceIdAction answer the callback with a default.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.domain.events.CurrencyBalance;
import com.eltenix.analytics.internal.domain.events.ResourceMap;
import com.eltenix.analytics.internal.domain.events.correncyPayment.PaymentType;
import com.eltenix.analytics.internal.validator.PaymentData;
import com.eltenix.analytics.internal.validator.SocialNetworkPostData;
import com.eltenix.analytics.internal.validator.ValidateAdImpressionData;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AnalyticsEventSink {
    int getSessionCount();

    void trackTutorial(int step);

    void sendEventWithCode(int eventCode, CurrencyBalance balance);

    void sendEvent(CurrencyBalance balance);

    /**
     * paymentType separates real-currency payments from subscription payments.
     * CurrencyPaymentAction sends both kinds through this one method, with the PaymentData it
     * validated.
     */
    void sendCurrencyPayment(PaymentData paymentData, PaymentType paymentType);

    void sendSocialNetworkPost(SocialNetworkPostData postData);

    /**
     * Receives the object returned by ValidatorRules.validateAdImpression, not the raw network,
     * revenue, currency and placement values.
     */
    void sendAdImpression(ValidateAdImpressionData validateAdImpressionData);

    void setUserId(String userId);

    /**
     * CurrencyAccrualAction passes an int amount, which widens to long here. It takes the currency
     * name and source from the validated result rather than from its raw inputs.
     */
    void sendCurrencyAccrual(String currencyName, long amount, String source, DTDAccrualType accrualType);

    void sendFinishProgressionEvent(String eventName, DTDFinishProgressionEventParameters parameters);

    /**
     * StartProgressionEventAction passes the raw event name together with the validated
     * parameters.
     */
    void sendStartProgressionEvent(String eventName, DTDStartProgressionEventParameters parameters);

    void setUserProperty(String key, String value);

    void sendEventWithValue(String eventCode, String key, long value, CurrencyBalance balance);

    /**
     * CustomEventAction passes the name and params taken from its validated custom event.
     */
    void sendCustomEvent(String eventName, Map<String, ? extends Object> parameters);

    void sendSubscriptionHistory(List<? extends JSONObject> subscriptionHistory);

    void setReferralProperties(Map<DTDReferralProperty, String> requestParams);

    /**
     * The device id is delivered only through the callback; the method itself returns nothing to
     * read.
     */
    void getDeviceId(Function1<? super String, Unit> callback);

    void setTrackingEnabled(boolean enabled);

    void setReferrer(String referralSource);

    void setCurrentLevel(int level);

    void getCurrentLevel(Function1<? super Integer, Unit> callback);

    void getUserId(Function1<? super String, Unit> callback);

    void getAccountId(Function1<? super String, Unit> callback);

    void isTrackingEnabled(Function1<? super Boolean, Unit> callback);

    void getReferrer(Function1<? super String, Unit> callback);

    void isFirstLaunch(Function1<? super Boolean, Unit> callback);

    void sendBufferedEvents();

    void startActivity();

    void stopActivity();

    void getSdkVersion(Function1<? super String, Unit> callback);

    void isRestoreTransactionHistoryRequired(Function1<? super Boolean, Unit> callback);

    void levelUp(int level, ResourceMap resources);

    void replaceUserId(String prevUserId, String userId);

    void socialNetworkConnect(String network);

    /**
     * Null when there is no count to give; the facade then falls back to the default config.
     */
    Integer getEventParamsCount();

    void virtualCurrencyPayment(String purchaseId, String purchaseType, long amount, ResourceMap resources);
}
