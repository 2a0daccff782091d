/*
 * Queued task behind referrer. It validates the referral property map. If validation returns a map
 * and the call is not excluded, it hands that map to the sink as referral properties.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReferrerAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final Map<DTDReferralProperty, String> referrer;

    public ReferrerAction(AnalyticsFacade analyticsFacade, Map<DTDReferralProperty, String> map) {
        super(0);
        this.facade = analyticsFacade;
        this.referrer = map;
    }

    @Override // Function0
    public final Object invoke() {
        Map<DTDReferralProperty, String> map;
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("referrer");
            return Unit.INSTANCE;
        }
        map = this.referrer;
        // The validated map, not the caller's, is what gets sent. A null result drops the whole
        // call without any cancellation notice.
        Map<DTDReferralProperty, String> validated = ValidatorRules.INSTANCE.validateReferrer(map);
        // Exclusion is checked with a fixed key and null, so its outcome does not depend on the
        // properties passed.
        if (validated != null && !Validator.INSTANCE.isExcluded("rf", null)) {
            analyticsEventSink.setReferralProperties(validated);
        }
        return Unit.INSTANCE;
    }
}
