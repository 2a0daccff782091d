/*
 * Defers the report of a started progression stage. invoke requires the facade's delegate, then
 * clones the parameters and validates the clone with the event name. It sends only when validation
 * returns parameters and Validator does not exclude the name under the key the finish action also
 * uses.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartProgressionEventAction extends Lambda implements Function0 {
    public final String $eventName;
    public final DTDStartProgressionEventParameters $parameters;
    public final AnalyticsFacade facade;

    public StartProgressionEventAction(AnalyticsFacade analyticsFacade, DTDStartProgressionEventParameters parameters, String eventName) {
        super(0);
        this.facade = analyticsFacade;
        this.$parameters = parameters;
        this.$eventName = eventName;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("startProgressionEvent");
            return Unit.INSTANCE;
        }
        // The clone is taken after the delegate check, and it is what ValidatorRules receives;
        // $parameters is not passed on.
        DTDStartProgressionEventParameters parametersCopy = this.$parameters.clone$DTDAnalytics_productionUnityRelease();
        String eventName = this.$eventName;
        DTDStartProgressionEventParameters validateStartProgressionEvent = ValidatorRules.INSTANCE.validateStartProgressionEvent(eventName, parametersCopy);
        if (validateStartProgressionEvent != null && !Validator.INSTANCE.isExcluded("pe", eventName)) {
            // The raw event name is sent here; only the parameters come from validation, unlike
            // the finish action, which sends its validated name.
            analyticsEventSink.sendStartProgressionEvent(eventName, validateStartProgressionEvent);
        }
        return Unit.INSTANCE;
    }
}
