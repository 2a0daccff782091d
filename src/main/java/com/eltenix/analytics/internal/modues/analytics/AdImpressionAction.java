/*
 * Packs one ad impression report (network, revenue, currency and placement) into a zero-argument
 * function that reads the facade's delegate only when invoke runs. With no delegate, it logs the
 * call as not initialized and stops. Otherwise the four values go through ValidatorRules, and only
 * a non-null result that Validator does not exclude reaches the sink's sendAdImpression.
 */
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
    /**
     * The delegate is read from this facade inside invoke, so the action's outcome depends on
     * whether the facade is initialized when it runs, not when it was built.
     */
    public final AnalyticsFacade facade;

    public AdImpressionAction(AnalyticsFacade analyticsFacade, String adNetwork, double revenue, String currency, String placement) {
        super(0);
        this.facade = analyticsFacade;
        this.$adNetwork = adNetwork;
        this.$revenue = revenue;
        this.$currency = currency;
        this.$placement = placement;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        String adNetwork = this.$adNetwork;
        double revenue = this.$revenue;
        String currency = this.$currency;
        String placement = this.$placement;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("adImpression");
            return Unit.INSTANCE;
        }
        ValidateAdImpressionData validateAdImpression = ValidatorRules.INSTANCE.validateAdImpression(adNetwork, revenue, currency, placement);
        // Validation runs before the exclusion check. This check passes null as its second
        // argument, unlike the accrual, custom event and progression actions, which pass a source
        // or name.
        if (validateAdImpression == null || Validator.INSTANCE.isExcluded("adrv", null)) {
            return Unit.INSTANCE;
        }
        analyticsEventSink.sendAdImpression(validateAdImpression);
        return Unit.INSTANCE;
    }
}
