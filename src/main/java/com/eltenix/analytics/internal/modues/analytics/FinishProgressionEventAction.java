/*
 * Defers the report of a finished progression stage. invoke checks for the facade's delegate first
 * and then clones the parameters. It validates the clone together with the event name. The
 * validated name and parameters are forwarded unless Validator excludes the event name under the
 * same exclusion key that StartProgressionEventAction uses.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishProgressionEventAction extends Lambda implements Function0 {
    public final String $eventName;
    public final DTDFinishProgressionEventParameters $parameters;
    public final AnalyticsFacade facade;

    /**
     * Here the parameters come before the event name, the reverse of the order CustomEventAction
     * takes.
     */
    public FinishProgressionEventAction(AnalyticsFacade analyticsFacade, DTDFinishProgressionEventParameters parameters, String eventName) {
        super(0);
        this.facade = analyticsFacade;
        this.$parameters = parameters;
        this.$eventName = eventName;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("finishProgressionEvent");
            return Unit.INSTANCE;
        }
        // The clone is taken at invoke time, after the delegate check, and it is what
        // ValidatorRules receives; $parameters itself is never passed on.
        DTDFinishProgressionEventParameters parametersCopy = this.$parameters.clone$DTDAnalytics_productionUnityRelease();
        String eventName = this.$eventName;
        ValidatorRules.ValidFinishProgressionEvent validateFinishProgressionEvent = ValidatorRules.INSTANCE.validateFinishProgressionEvent(eventName, parametersCopy);
        if (validateFinishProgressionEvent == null || Validator.INSTANCE.isExcluded("pe", eventName)) {
            return Unit.INSTANCE;
        }
        // Both the event name and the parameters come from the validated result, unlike the start
        // action, which sends the raw name.
        analyticsEventSink.sendFinishProgressionEvent(validateFinishProgressionEvent.getEventName(), validateFinishProgressionEvent.getParameters());
        return Unit.INSTANCE;
    }
}
