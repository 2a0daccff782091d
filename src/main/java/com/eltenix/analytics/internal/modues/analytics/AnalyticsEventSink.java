package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.domain.events.CurrencyBalance;
import com.eltenix.analytics.internal.domain.events.correncyPayment.PaymentType;
import com.eltenix.analytics.internal.validator.PaymentData;
import com.eltenix.analytics.internal.validator.SocialNetworkPostData;
import com.eltenix.analytics.internal.validator.ValidateAdImpressionData;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Target of the analytics actions. The facade's delegate field holds it, and each action only logs
 * while that field is null.
 */
public interface AnalyticsEventSink {
    int getSessionCount();

    void trackTutorial(int i);

    void sendEventWithCode(int eventCode, CurrencyBalance balance);

    void sendEvent(CurrencyBalance balance);

    void sendCurrencyPayment(PaymentData paymentData, PaymentType paymentType);

    void sendSocialNetworkPost(SocialNetworkPostData postData);

    void sendAdImpression(ValidateAdImpressionData validateAdImpressionData);

    void setUserId(String userId);

    /**
     * amount is a long, so int amounts from callers widen without loss.
     */
    void sendCurrencyAccrual(String currencyName, long amount, String source, DTDAccrualType accrualType);

    void sendFinishProgressionEvent(String eventName, DTDFinishProgressionEventParameters parameters);

    void sendStartProgressionEvent(String eventName, DTDStartProgressionEventParameters parameters);

    void setUserProperty(String key, String value);

    /**
     * eventCode is a String here, unlike the int code taken by sendEventWithCode.
     */
    void sendEventWithValue(String eventCode, String key, long value, CurrencyBalance balance);

    void sendCustomEvent(String eventName, Map<String, ? extends Object> parameters);

    void sendSubscriptionHistory(List<? extends JSONObject> subscriptionHistory);

    void setReferralProperties(Map<DTDReferralProperty, String> requestParams);

    /**
     * Getters hand their value to the callback instead of returning it.
     */
    void getDeviceId(y6.l_2<? super String, o6.w_2> callback);

    void setTrackingEnabled(boolean enabled);

    void setReferrer(String referralSource);

    void setCurrentLevel(int level);

    void getCurrentLevel(y6.l_2<? super Integer, o6.w_2> callback);

    void getUserId(y6.l_2<? super String, o6.w_2> callback);

    void getAccountId(y6.l_2<? super String, o6.w_2> callback);

    void isTrackingEnabled(y6.l_2<? super Boolean, o6.w_2> callback);

    void getReferrer(y6.l_2<? super String, o6.w_2> callback);

    void isFirstLaunch(y6.l_2<? super Boolean, o6.w_2> callback);

    void sendBufferedEvents();

    void startActivity();

    void stopActivity();
}
