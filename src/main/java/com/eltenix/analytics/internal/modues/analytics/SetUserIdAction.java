/*
 * Queued task behind setUserId. It validates the id through ValidatorRules and forwards the
 * validated string, or reports the call as canceled when validation returns null.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetUserIdAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final String userId;

    public SetUserIdAction(AnalyticsFacade analyticsFacade, String userId) {
        super(0);
        this.facade = analyticsFacade;
        this.userId = userId;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        String userId = this.userId;
        if (analyticsEventSink == null) {
            // The log uses the name SetUserId, capitalized, matching the name passed to validation
            // and cancellation below rather than the facade method name.
            this.facade.logNotInitialized("SetUserId");
        } else {
            String validateUserId = ValidatorRules.INSTANCE.validateUserId("SetUserId", userId);
            if (validateUserId != null) {
                analyticsEventSink.setUserId(validateUserId);
            } else {
                ValidatorRules.INSTANCE.notifyThatMethodExecutionWasCanceled("SetUserId");
            }
        }
        return Unit.INSTANCE;
    }
}
