/*
 * Defers sending a subscription history given as a list of strings. With a delegate present,
 * ValidatorRules turns the list into a list of JSONObject. A null result or a Validator exclusion
 * drops the report; otherwise the sink receives the converted list.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionHistoryAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final List<String> $subscriptions;

    public SubscriptionHistoryAction(AnalyticsFacade analyticsFacade, List<String> list) {
        super(0);
        this.facade = analyticsFacade;
        this.$subscriptions = list;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("subscriptionHistory");
            return Unit.INSTANCE;
        }
        // The list is read from the field at invoke time, so changes made to it after construction
        // are what get validated.
        List<JSONObject> validateSubscriptionHistory = ValidatorRules.INSTANCE.validateSubscriptionHistory(this.$subscriptions);
        // Only null stops the send. A returned empty list is not null and still reaches the sink.
        if (validateSubscriptionHistory == null || Validator.INSTANCE.isExcluded("sbsr", null)) {
            return Unit.INSTANCE;
        }
        analyticsEventSink.sendSubscriptionHistory(validateSubscriptionHistory);
        return Unit.INSTANCE;
    }
}
