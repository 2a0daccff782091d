package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.Map;

/**
 * Validates referral properties and forwards them to the delegate.
 */
public final class ReferrerAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;
    public final Map<DTDReferralProperty, String> referrer;

    public ReferrerAction(AnalyticsFacade analyticsFacade, Map<DTDReferralProperty, String> map) {
        super(0);
        this.facade = analyticsFacade;
        this.referrer = map;
    }

    @Override // y6.a_2
    public final Object invoke() {
        Map<DTDReferralProperty, String> map;
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("referrer");
            return o6.w_2.a;
        }
        map = this.referrer;
        // The validated map is what gets sent, not the caller's map.
        Map<DTDReferralProperty, String> validated = ValidatorRules.INSTANCE.validateReferrer(map);
        // A null validation result or an excluded "rf" event drops the call with no cancellation
        // notice.
        if (validated != null && !Validator.INSTANCE.isExcluded("rf", null)) {
            analyticsEventSink.setReferralProperties(validated);
        }
        return o6.w_2.a;
    }
}
