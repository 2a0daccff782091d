/*
 * Queued task behind setCurrentLevel. With a sink attached, it forwards the level only if
 * Validator accepts it for the bounds 1 and 2147483646; otherwise it reports the call as canceled.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetCurrentLevelAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final int level;

    public SetCurrentLevelAction(AnalyticsFacade analyticsFacade, int level) {
        super(0);
        this.facade = analyticsFacade;
        this.level = level;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        int level = this.level;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("setCurrentLevel");
        }
        else if (Validator.INSTANCE.inInterval("SetCurrentLevel", "The level argument value", level, 1, 2147483646)) {
            analyticsEventSink.setCurrentLevel(level);
        }
        else {
            ValidatorRules.INSTANCE.notifyThatMethodExecutionWasCanceled("SetCurrentLevel");
        }
        return Unit.INSTANCE;
    }
}
