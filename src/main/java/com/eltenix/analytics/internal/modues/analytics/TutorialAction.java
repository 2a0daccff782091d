/*
 * Defers a tutorial step report. With a delegate present, the step goes through ValidatorRules,
 * and the validated step is both checked for exclusion and sent through the sink's trackTutorial.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TutorialAction extends Lambda implements Function0 {
    public final AnalyticsFacade facade;
    public final int $tutorialStep;

    public TutorialAction(AnalyticsFacade analyticsFacade, int tutorialStep) {
        super(0);
        this.facade = analyticsFacade;
        this.$tutorialStep = tutorialStep;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("tutorial");
            return Unit.INSTANCE;
        }
        // The validated value, not $tutorialStep, is used from here on, so any change
        // ValidatorRules makes carries into the exclusion check and the send.
        Integer validateTutorial = ValidatorRules.INSTANCE.validateTutorial(this.$tutorialStep);
        if (validateTutorial == null) {
            return Unit.INSTANCE;
        }
        int step = validateTutorial.intValue();
        // This exclusion check receives the step itself as its second argument, where other
        // actions pass null, a source or a name.
        if (Validator.INSTANCE.isExcluded("tr", step)) {
            return Unit.INSTANCE;
        }
        analyticsEventSink.trackTutorial(step);
        return Unit.INSTANCE;
    }
}
