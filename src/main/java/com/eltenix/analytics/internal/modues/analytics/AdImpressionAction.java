package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.validator.ValidateAdImpressionData;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdImpressionAction extends Lambda implements Function0 {
    public final String $adNetwork;
    public final String $currency;
    public final String $placement;
    public final double $revenue;
    public final AnalyticsFacade facade;

    public AdImpressionAction(AnalyticsFacade analyticsFacade, String str, double d, String str2, String str3) {
        super(0);
        this.facade = analyticsFacade;
        this.$adNetwork = str;
        this.$revenue = d;
        this.$currency = str2;
        this.$placement = str3;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        String str = this.$adNetwork;
        double d = this.$revenue;
        String str2 = this.$currency;
        String str3 = this.$placement;
        // With no delegate only the log is written and the values are not validated.
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("adImpression");
            return Unit.INSTANCE;
        }
        // The exclusion check passes no network, currency or placement value.
        ValidateAdImpressionData validateAdImpression = ValidatorRules.INSTANCE.validateAdImpression(str, d, str2, str3);
        // A null validation result or an excluded "adrv" key drops the impression; only validated
        // data reaches the sink.
        if (validateAdImpression == null || Validator.INSTANCE.isExcluded("adrv", null)) {
            return Unit.INSTANCE;
        }
        analyticsEventSink.sendAdImpression(validateAdImpression);
        return Unit.INSTANCE;
    }
}
