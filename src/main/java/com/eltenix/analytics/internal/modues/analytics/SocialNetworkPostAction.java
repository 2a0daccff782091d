/*
 * Queued task behind socialNetworkPost. The network and message are validated together into a
 * SocialNetworkPostData, which is then checked for exclusion and sent to the sink.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDSocialNetwork;
import com.eltenix.analytics.internal.validator.SocialNetworkPostData;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SocialNetworkPostAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final String message;
    public final DTDSocialNetwork network;

    public SocialNetworkPostAction(AnalyticsFacade analyticsFacade, DTDSocialNetwork network, String message) {
        super(0);
        this.facade = analyticsFacade;
        this.network = network;
        this.message = message;
    }

    @Override // Function0
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        DTDSocialNetwork network = this.network;
        String message = this.message;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("socialNetworkPost");
            return Unit.INSTANCE;
        }
        // Null means validation rejected the pair. The call is then dropped without a cancellation
        // notice, unlike setUserId and replaceUserId.
        SocialNetworkPostData socialNetworkPostData = ValidatorRules.INSTANCE.validateSocialNetworkPost(network, message);
        // The whole SocialNetworkPostData object, rather than a string, is passed as the exclusion
        // value.
        if (socialNetworkPostData != null && !Validator.INSTANCE.isExcluded("sp", socialNetworkPostData)) {
            analyticsEventSink.sendSocialNetworkPost(socialNetworkPostData);
        }
        return Unit.INSTANCE;
    }
}
