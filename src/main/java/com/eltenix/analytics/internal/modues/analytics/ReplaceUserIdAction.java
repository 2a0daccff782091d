/*
 * Queued task behind replaceUserId. Both ids are validated together and the validated pair is sent
 * to the sink. If validation fails, the cancellation is reported instead.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReplaceUserIdAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final String prevUserName;
    public final String userName;

    public ReplaceUserIdAction(AnalyticsFacade analyticsFacade, String prevUserName, String userName) {
        super(0);
        this.facade = analyticsFacade;
        this.prevUserName = prevUserName;
        this.userName = userName;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        String prevUserName = this.prevUserName;
        String userName = this.userName;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("replaceUserId");
            return Unit.INSTANCE;
        }
        // The method name is passed so validation messages can name replaceUserId. A null UsersId
        // means the pair was rejected.
        ValidatorRules.UsersId usersId = ValidatorRules.INSTANCE.validateReplaceUserId("replaceUserId", prevUserName, userName);
        if (usersId != null) {
            // The ids sent are those held by the validated UsersId, not the raw fields.
            analyticsEventSink.replaceUserId(usersId.getPrevUserName(), usersId.getUserName());
        } else {
            // Unlike the event actions that drop rejected input silently, this action reports the
            // cancellation through ValidatorRules.
            ValidatorRules.INSTANCE.notifyThatMethodExecutionWasCanceled("replaceUserId");
        }
        return Unit.INSTANCE;
    }
}
