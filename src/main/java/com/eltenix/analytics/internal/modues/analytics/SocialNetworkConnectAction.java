/*
 * Queued task behind socialNetworkConnect. Validation turns the network into a string, and that
 * string is both the exclusion value and what the sink receives.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDSocialNetwork;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SocialNetworkConnectAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final DTDSocialNetwork network;

    public SocialNetworkConnectAction(AnalyticsFacade analyticsFacade, DTDSocialNetwork network) {
        super(0);
        this.facade = analyticsFacade;
        this.network = network;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        DTDSocialNetwork network = this.network;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("socialNetworkConnect");
            return Unit.INSTANCE;
        }
        // A null result means the network was rejected. The call is then dropped without any
        // cancellation notice.
        String validateSocialNetworkConnect = ValidatorRules.INSTANCE.validateSocialNetworkConnect(network);
        // Exclusion is checked against the validated string, not against the network value the
        // caller passed.
        if (validateSocialNetworkConnect != null && !Validator.INSTANCE.isExcluded("sc", validateSocialNetworkConnect)) {
            analyticsEventSink.socialNetworkConnect(validateSocialNetworkConnect);
        }
        return Unit.INSTANCE;
    }
}
