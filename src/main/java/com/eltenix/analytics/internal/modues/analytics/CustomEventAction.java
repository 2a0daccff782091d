/*
 * Defers a custom event made of a name and user-set parameters. With a delegate present, invoke
 * hands the name and the values held in DTDCustomEventParameters to ValidatorRules. It drops the
 * event if validation yields null or Validator excludes it by name. The sink receives the name and
 * params taken from the validated result.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDCustomEventParameters;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomEventAction extends Lambda implements Function0 {
    public final String $eventName;
    public final DTDCustomEventParameters $parameters;
    public final AnalyticsFacade facade;

    public CustomEventAction(AnalyticsFacade analyticsFacade, String eventName, DTDCustomEventParameters parameters) {
        super(0);
        this.facade = analyticsFacade;
        this.$eventName = eventName;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        String eventName = this.$eventName;
        DTDCustomEventParameters parameters = this.$parameters;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("customEvent");
            return Unit.INSTANCE;
        }
        // parameters must be non-null, because its params getter is called without a check. A null
        // value throws here, before anything is sent.
        ValidatorRules.ValidCustomEvent validateCustomEvent = ValidatorRules.INSTANCE.validateCustomEvent(eventName, parameters.getParams$DTDAnalytics_productionUnityRelease());
        if (validateCustomEvent == null || Validator.INSTANCE.isExcluded("ce", eventName)) {
            return Unit.INSTANCE;
        }
        // The validated name and params are sent, not the raw inputs, so the sink sees whatever
        // ValidatorRules returned.
        analyticsEventSink.sendCustomEvent(validateCustomEvent.getName(), validateCustomEvent.getParams());
        return Unit.INSTANCE;
    }
}
