/*
 * Defers a report of the current balance of every currency, given as a map from currency name to
 * amount. At invoke time it requires the facade's delegate. It wraps the map in a CurrencyBalance,
 * validates that, and sends the result through the sink's sendEvent unless Validator excludes it.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.events.CurrencyBalance;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentBalanceAction extends Lambda implements Function0 {
    public final Map<String, Long> $balances;
    public final AnalyticsFacade facade;

    public CurrentBalanceAction(AnalyticsFacade analyticsFacade, Map<String, Long> map) {
        super(0);
        this.facade = analyticsFacade;
        this.$balances = map;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        Map<String, Long> map = this.$balances;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("currentBalance");
            return Unit.INSTANCE;
        }
        // Validation runs before the exclusion test, even though the next line tests exclusion
        // first. ValidatorRules therefore sees the balance even when it will be dropped.
        CurrencyBalance validateCurrentBalance = ValidatorRules.INSTANCE.validateCurrentBalance(new CurrencyBalance(map));
        if (Validator.INSTANCE.isExcluded("cb", null) || validateCurrentBalance == null) {
            return Unit.INSTANCE;
        }
        analyticsEventSink.sendEvent(validateCurrentBalance);
        return Unit.INSTANCE;
    }
}
