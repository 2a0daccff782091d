/*
 * Queued task behind levelUp. It checks the level and balance through ValidatorRules, then
 * forwards the validated balance to the sink unless the exclusion check says otherwise.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.events.ResourceMap;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelUpAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final int level;
    public final Map<String, Long> params;

    public LevelUpAction(AnalyticsFacade analyticsFacade, int level, Map<String, Long> map) {
        super(0);
        this.facade = analyticsFacade;
        this.level = level;
        this.params = map;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("levelUp");
        } else {
            final int level = this.level;
            final Map<String, Long> map = this.params;
            // The balance map is wrapped in a ResourceMap as given. A null result means validation
            // rejected the call and nothing is sent; on success, the level itself is passed on
            // unchanged.
            final ResourceMap validated = ValidatorRules.INSTANCE.validateLevelUp(level, new ResourceMap(map));
            // The exclusion check runs first, so it is called even when validation has already
            // failed. It takes a fixed key and a null value, so it does not depend on the level or
            // balance.
            if (!Validator.INSTANCE.isExcluded("lu", null) && validated != null) {
                analyticsEventSink.levelUp(level, validated);
            }
        }
        return Unit.INSTANCE;
    }
}
