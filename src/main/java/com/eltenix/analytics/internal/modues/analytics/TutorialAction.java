package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

public final class TutorialAction extends z6.j_2 implements y6.a_2 {
    public final AnalyticsFacade facade;
    public final int $tutorialStep;

    public TutorialAction(AnalyticsFacade analyticsFacade, int i) {
        super(0);
        this.facade = analyticsFacade;
        this.$tutorialStep = i;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("tutorial");
            return o6.w_2.a;
        }
        // A null result means the step failed validation, so nothing is tracked.
        Integer validateTutorial = ValidatorRules.INSTANCE.validateTutorial(this.$tutorialStep);
        if (validateTutorial == null) {
            return o6.w_2.a;
        }
        int intValue = validateTutorial.intValue();
        // Exclusion is checked with the validated step, not the raw argument.
        if (Validator.INSTANCE.isExcluded("tr", intValue)) {
            return o6.w_2.a;
        }
        analyticsEventSink.trackTutorial(intValue);
        return o6.w_2.a;
    }
}
