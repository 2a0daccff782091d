package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.domain.events.ResourceMap;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.queue.QueueManager;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Public entry point whose requests go through the incoming queue and read delegate only when each
 * one runs.
 */
public final class AnalyticsFacade {
    /**
     * Null until a sink is set; every request checks it at run time.
     */
    public AnalyticsEventSink delegate;
    public final ActivityCallbacks activityCallbacks = new ActivityCallbacks(this);

    public final void logNotInitialized(String method) {
        z6.i_2.d(method, "method");
        Logger.INSTANCE.error("In the " + method + " method an error has occurred: The SDK is not initialized yet!", null);
    }

    public final void virtualCurrencyPayment(final String purchaseId, final String purchaseType, final int amount, final Map<String, Integer> resources) {
        z6.i_2.d(purchaseId, "purchaseId");
        z6.i_2.d(purchaseType, "purchaseType");
        z6.i_2.d(resources, "resources");
        // Looks up the delegate when the queued task runs, not when virtualCurrencyPayment is
        // called.
        final class VirtualCurrencyPaymentRequest extends z6.j_2 implements y6.a_2 {
            VirtualCurrencyPaymentRequest() {
                super(0);
            }

            @Override // y6.a_2
            public final Object invoke() {
                AnalyticsEventSink analyticsEventSink = delegate;
                if (analyticsEventSink == null) {
                    logNotInitialized("virtualCurrencyPayment");
                    return o6.w_2.a;
                }
                // LinkedHashMap keeps the caller's resource order.
                final Map<String, Long> longResources = new LinkedHashMap<>();
                for (Map.Entry<String, Integer> entry : resources.entrySet()) {
                    // Widens each amount, for example Integer 5 to Long 5; a null value fails on
                    // unboxing.
                    longResources.put(entry.getKey(), (long) ((Number) entry.getValue()).intValue());
                }
                final ValidatorRules validatorRules = ValidatorRules.INSTANCE;
                final long amountValue = (long) amount;
                final ValidatorRules.ValidVirtualCurrencyPayment validVirtualCurrencyPayment = validatorRules.validateVirtualCurrencyPayment(purchaseId, purchaseType, amountValue, new ResourceMap(p6.a0_2.l(longResources)));
                // The exclusion check uses the caller's purchaseId, while the event uses the
                // validated id, type and resources.
                if (validVirtualCurrencyPayment != null && !Validator.INSTANCE.isExcluded("vp", purchaseId)) {
                    // The amount sent is the caller's value widened to long, not a value taken
                    // from validation.
                    analyticsEventSink.virtualCurrencyPayment(validVirtualCurrencyPayment.getPurchaseId(), validVirtualCurrencyPayment.getPurchaseType(), amountValue, validVirtualCurrencyPayment.getBoundedResources());
                }
                return o6.w_2.a;
            }
        }
        QueueManager.Companion.runIncoming(new VirtualCurrencyPaymentRequest());
    }

    public final void sendBufferedEvents() {
        final class SendBufferedEventsRequest extends z6.j_2 implements y6.a_2 {
            public final AnalyticsFacade facade;

            public SendBufferedEventsRequest(final AnalyticsFacade analyticsFacade) {
                super(0);
                this.facade = analyticsFacade;
            }

            @Override // y6.a_2
            public final Object invoke() {
                AnalyticsEventSink analyticsEventSink = facade.delegate;
                if (analyticsEventSink == null) {
                    facade.logNotInitialized("sendBufferedEvents");
                    return o6.w_2.a;
                }
                analyticsEventSink.sendBufferedEvents();
                return o6.w_2.a;
            }
        }

        // The flush is queued; nothing is sent inside this call.
        QueueManager.Companion.runIncoming(new SendBufferedEventsRequest(this));
    }

    /**
     * Gives the delegate's event parameter count.
     */
    public final int getParamsCount() {
        AnalyticsEventSink analyticsEventSink = this.delegate;
        Integer paramsCount = null;
        if (analyticsEventSink == null) {
            paramsCount = null;
        } else {
            paramsCount = analyticsEventSink.getEventParamsCount();
        }
        // Falls back to the default configuration's count when there is no delegate or the
        // delegate returns null.
        if (paramsCount == null) {
            return ConfigEntry.Companion.setDefaultConfiguration().getEventParamsCount();
        }
        return paramsCount.intValue();
    }
}
