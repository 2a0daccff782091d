package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

public final class StartProgressionEventAction extends z6.j_2 implements y6.a_2 {
    public final String $eventName;
    public final DTDStartProgressionEventParameters $parameters;
    public final AnalyticsFacade facade;

    public StartProgressionEventAction(AnalyticsFacade analyticsFacade, DTDStartProgressionEventParameters dTDStartProgressionEventParameters, String str) {
        super(0);
        this.facade = analyticsFacade;
        this.$parameters = dTDStartProgressionEventParameters;
        this.$eventName = str;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        // With no delegate only the not-initialized message is logged and no event is built.
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("startProgressionEvent");
            return o6.w_2.a;
        }
        // Validation runs on the result of clone, not on the stored parameters object.
        DTDStartProgressionEventParameters clone$DTDAnalytics_productionUnityRelease = this.$parameters.clone$DTDAnalytics_productionUnityRelease();
        String str = this.$eventName;
        DTDStartProgressionEventParameters validateStartProgressionEvent = ValidatorRules.INSTANCE.validateStartProgressionEvent(str, clone$DTDAnalytics_productionUnityRelease);
        // Sent only when validation returns parameters and "pe" is not excluded for this name;
        // finish progression events check the same "pe" key.
        if (validateStartProgressionEvent != null && !Validator.INSTANCE.isExcluded("pe", str)) {
            analyticsEventSink.sendStartProgressionEvent(str, validateStartProgressionEvent);
        }
        return o6.w_2.a;
    }
}
