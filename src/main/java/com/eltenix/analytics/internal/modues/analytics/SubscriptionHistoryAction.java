package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.List;

import org.json.JSONObject;

public final class SubscriptionHistoryAction extends z6.j_2 implements y6.a_2 {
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
        // Before initialization only a log line is written and the list is not validated.
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("subscriptionHistory");
            return o6.w_2.a;
        }
        List<JSONObject> validateSubscriptionHistory = ValidatorRules.INSTANCE.validateSubscriptionHistory(this.$subscriptions);
        // A null validation result or an excluded "sbsr" key drops the whole history; otherwise
        // every validated object goes out in one call.
        if (validateSubscriptionHistory == null || Validator.INSTANCE.isExcluded("sbsr", null)) {
            return o6.w_2.a;
        }
        analyticsEventSink.sendSubscriptionHistory(validateSubscriptionHistory);
        return o6.w_2.a;
    }
}
