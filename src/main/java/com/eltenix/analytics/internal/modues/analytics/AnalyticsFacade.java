/*
 * Public entry point of the analytics module. Each event and getter call packs its arguments into
 * a Function0 task and passes it to QueueManager.runIncoming. Only when that task runs does it
 * read the delegate sink, validate the input and forward it. Because the delegate is read at run
 * time, a call made before the sink is attached still reaches it if the sink is set by the time
 * the task runs; otherwise the task logs through logNotInitialized, and the getter tasks shown
 * answer their callback with a fallback. getParamsCount is the one method that reads the delegate
 * without queuing, falling back to the default configuration.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.external.analytics.DTDCustomEventParameters;
import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.external.analytics.DTDSocialNetwork;
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.domain.events.ResourceMap;
import com.eltenix.analytics.internal.domain.events.correncyPayment.PaymentType;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.queue.QueueManager;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnalyticsFacade {
    /**
     * Sink that receives validated events. Null means the SDK is not initialized, and each facade
     * task checks it before doing anything else.
     */
    public AnalyticsEventSink delegate;
    /**
     * Built with this facade so its callbacks can reach the same delegate. It is created during
     * construction, while delegate is still null.
     */
    public final ActivityCallbacks activityCallbacks = new ActivityCallbacks(this);

    /**
     * Shared error path for tasks that find no delegate. The method name is only spliced into the
     * log text, and a null name fails the parameter check before anything is logged.
     */
    public final void logNotInitialized(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        Logger.INSTANCE.error("In the " + method + " method an error has occurred: The SDK is not initialized yet!", null);
    }

    /**
     * This task is declared inline rather than as a separate action class. The caller's arguments
     * are captured as final locals and read only when the queue runs the task.
     */
    public final void virtualCurrencyPayment(final String purchaseId, final String purchaseType, final int amount, final Map<String, Integer> resources) {
        Intrinsics.checkNotNullParameter(purchaseId, "purchaseId");
        Intrinsics.checkNotNullParameter(purchaseType, "purchaseType");
        Intrinsics.checkNotNullParameter(resources, "resources");
        final class VirtualCurrencyPaymentRequest extends Lambda implements Function0 {
            VirtualCurrencyPaymentRequest() {
                super(0);
            }

            @Override // Function0
            public final Object invoke() {
                // Read once into a local, so the null check and the later call use the same sink
                // even if the field is replaced in between.
                AnalyticsEventSink analyticsEventSink = delegate;
                if (analyticsEventSink == null) {
                    logNotInitialized("virtualCurrencyPayment");
                    return Unit.INSTANCE;
                }
                // Widens each Integer count to Long, because ResourceMap takes Long values.
                // LinkedHashMap keeps the entries in the caller's iteration order; for example,
                // {gold=5} becomes {gold=5L}.
                final Map<String, Long> longResources = new LinkedHashMap<>();
                for (Map.Entry<String, Integer> entry : resources.entrySet()) {
                    longResources.put(entry.getKey(), (long) ((Number) entry.getValue()).intValue());
                }
                final ValidatorRules validatorRules = ValidatorRules.INSTANCE;
                // The amount is widened once, and that same long goes both to validation and to
                // the sink. The sink therefore gets the caller's amount, not a value taken from
                // the validation result.
                final long amountValue = (long) amount;
                // MapsKt.toMap makes a read-only copy, so later changes to longResources cannot
                // reach the event. A null result means validation rejected the payment and nothing
                // is sent.
                final ValidatorRules.ValidVirtualCurrencyPayment validVirtualCurrencyPayment = validatorRules.validateVirtualCurrencyPayment(purchaseId, purchaseType, amountValue, new ResourceMap(MapsKt.toMap(longResources)));
                // Validation runs before the exclusion check. The exclusion lookup is keyed on the
                // raw purchaseId, not the validated one.
                if (validVirtualCurrencyPayment != null && !Validator.INSTANCE.isExcluded("vp", purchaseId)) {
                    // The id, type and resources sent are the ones held by the validation result.
                    analyticsEventSink.virtualCurrencyPayment(validVirtualCurrencyPayment.getPurchaseId(), validVirtualCurrencyPayment.getPurchaseType(), amountValue, validVirtualCurrencyPayment.getBoundedResources());
                }
                return Unit.INSTANCE;
            }
        }
        // Enqueuing is the only work done when the caller calls this method; validation outcomes
        // surface later, when the task runs.
        QueueManager.Companion.runIncoming(new VirtualCurrencyPaymentRequest());
    }

    /**
     * Flushes whatever the sink has buffered. It goes through the queue like the event calls
     * instead of touching the sink directly.
     */
    public final void sendBufferedEvents() {
        final class SendBufferedEventsRequest extends Lambda implements Function0 {
            public final AnalyticsFacade facade;

            public SendBufferedEventsRequest(final AnalyticsFacade analyticsFacade) {
                super(0);
                this.facade = analyticsFacade;
            }

            @Override // Function0
            public final Object invoke() {
                AnalyticsEventSink analyticsEventSink = facade.delegate;
                if (analyticsEventSink == null) {
                    facade.logNotInitialized("sendBufferedEvents");
                    return Unit.INSTANCE;
                }
                analyticsEventSink.sendBufferedEvents();
                return Unit.INSTANCE;
            }
        }

        QueueManager.Companion.runIncoming(new SendBufferedEventsRequest(this));
    }

    /**
     * From here on, each method only builds its action from this facade and the raw arguments and
     * enqueues it. In the actions shown, validation, exclusion and the not-initialized log all
     * happen inside the action.
     */
    public final void customEvent(String eventName, DTDCustomEventParameters parameters) {
        QueueManager.Companion.runIncoming(new CustomEventAction(this, eventName, parameters));
    }

    public final void levelUp(int level, Map<String, Long> balance) {
        QueueManager.Companion.runIncoming(new LevelUpAction(this, level, balance));
    }

    public final void currencyAccrual(String currencyName, int amount, String source, DTDAccrualType accrualType) {
        QueueManager.Companion.runIncoming(new CurrencyAccrualAction(this, currencyName, amount, source, accrualType));
    }

    /**
     * Real-currency and subscription payments share CurrencyPaymentAction and differ only in the
     * PaymentType passed to it.
     */
    public final void realCurrencyPayment(String currency, double amount, String orderId, String receipt) {
        QueueManager.Companion.runIncoming(new CurrencyPaymentAction(this, PaymentType.RealCurrency, currency, amount, orderId, receipt));
    }

    public final void subscriptionPayment(String currency, double amount, String orderId, String receipt) {
        QueueManager.Companion.runIncoming(new CurrencyPaymentAction(this, PaymentType.Subscription, currency, amount, orderId, receipt));
    }

    public final void currentBalance(Map<String, Long> balance) {
        QueueManager.Companion.runIncoming(new CurrentBalanceAction(this, balance));
    }

    public final void adImpression(String adNetwork, double revenue, String currency, String placement) {
        QueueManager.Companion.runIncoming(new AdImpressionAction(this, adNetwork, revenue, currency, placement));
    }

    public final void socialNetworkConnect(DTDSocialNetwork network) {
        QueueManager.Companion.runIncoming(new SocialNetworkConnectAction(this, network));
    }

    public final void socialNetworkPost(DTDSocialNetwork network, String message) {
        QueueManager.Companion.runIncoming(new SocialNetworkPostAction(this, network, message));
    }

    /**
     * The action takes the parameters before the event name, the reverse of this method's order,
     * so keep the two aligned when changing either signature.
     */
    public final void startProgressionEvent(String eventName, DTDStartProgressionEventParameters parameters) {
        QueueManager.Companion.runIncoming(new StartProgressionEventAction(this, parameters, eventName));
    }

    public final void finishProgressionEvent(String eventName, DTDFinishProgressionEventParameters parameters) {
        QueueManager.Companion.runIncoming(new FinishProgressionEventAction(this, parameters, eventName));
    }

    public final void tutorial(int step) {
        QueueManager.Companion.runIncoming(new TutorialAction(this, step));
    }

    public final void referrer(Map<DTDReferralProperty, String> properties) {
        QueueManager.Companion.runIncoming(new ReferrerAction(this, properties));
    }

    public final void subscriptionHistory(List<String> purchases) {
        QueueManager.Companion.runIncoming(new SubscriptionHistoryAction(this, purchases));
    }

    public final void setUserId(String userId) {
        QueueManager.Companion.runIncoming(new SetUserIdAction(this, userId));
    }

    public final void replaceUserId(String prevUserId, String userId) {
        QueueManager.Companion.runIncoming(new ReplaceUserIdAction(this, prevUserId, userId));
    }

    /**
     * Getters take a callback instead of returning a value, because the value is only read when
     * the queued task runs.
     */
    public final void getUserId(Function1<? super String, Unit> callback) {
        QueueManager.Companion.runIncoming(new GetUserIdRequest(this, callback));
    }

    public final void getDeviceId(Function1<? super String, Unit> callback) {
        QueueManager.Companion.runIncoming(new GetDeviceIdAction(this, callback));
    }

    public final void getObfuscatedAccountId(Function1<? super String, Unit> callback) {
        QueueManager.Companion.runIncoming(new GetAccountIdAction(this, callback));
    }

    public final void setCurrentLevel(int level) {
        QueueManager.Companion.runIncoming(new SetCurrentLevelAction(this, level));
    }

    public final void getCurrentLevel(Function1<? super Integer, Unit> callback) {
        QueueManager.Companion.runIncoming(new GetCurrentLevelAction(this, callback));
    }

    public final void setTrackingAvailability(boolean available) {
        QueueManager.Companion.runIncoming(new SetTrackingAvailabilityAction(this, available));
    }

    public final void getTrackingAvailability(Function1<? super Boolean, Unit> callback) {
        QueueManager.Companion.runIncoming(new GetTrackingAvailabilityRequest(this, callback));
    }

    public final void getSDKVersion(Function1<? super String, Unit> callback) {
        QueueManager.Companion.runIncoming(new GetSdkVersionRequest(this, callback));
    }

    public final void isRestoreTransactionHistoryRequired(Function1<? super Boolean, Unit> callback) {
        QueueManager.Companion.runIncoming(new IsRestoreHistoryRequiredRequest(this, callback));
    }

    /**
     * Read directly rather than queued, so the result reflects the delegate at the moment of the
     * call.
     */
    public final int getParamsCount() {
        AnalyticsEventSink analyticsEventSink = this.delegate;
        Integer paramsCount = null;
        if (analyticsEventSink == null) {
            paramsCount = null;
        } else {
            paramsCount = analyticsEventSink.getEventParamsCount();
        }
        // Null here means either there is no delegate or the delegate returned null. In both cases
        // the count from ConfigEntry's default configuration is returned instead.
        if (paramsCount == null) {
            return ConfigEntry.Companion.defaultConfiguration().getEventParamsCount();
        }
        return paramsCount.intValue();
    }
}
