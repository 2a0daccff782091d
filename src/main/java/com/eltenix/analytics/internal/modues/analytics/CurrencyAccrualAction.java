/*
 * Defers one currency accrual report until invoke, which looks up the facade's delegate at that
 * moment. Without a delegate, it only logs the call as not initialized. Otherwise ValidatorRules
 * checks the name, amount and source, and Validator may exclude the event by source. The sink then
 * receives the validated name and source, together with the original amount and accrual type.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrencyAccrualAction extends Lambda implements Function0 {
    public final DTDAccrualType $accrualType;
    public final int $amount;
    public final String $currencyName;
    public final String $source;
    public final AnalyticsFacade facade;

    public CurrencyAccrualAction(AnalyticsFacade analyticsFacade, String currencyName, int amount, String source, DTDAccrualType accrualType) {
        super(0);
        this.facade = analyticsFacade;
        this.$currencyName = currencyName;
        this.$amount = amount;
        this.$source = source;
        this.$accrualType = accrualType;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        String currencyName = this.$currencyName;
        int amount = this.$amount;
        String source = this.$source;
        DTDAccrualType accrualType = this.$accrualType;
        if (analyticsEventSink == null) {
            this.facade.logNotInitialized("currencyAccrual");
            return Unit.INSTANCE;
        }
        ValidatorRules.ValidCurrencyAccrual validateCurrencyAccrual = ValidatorRules.INSTANCE.validateCurrencyAccrual(currencyName, amount, source);
        // The raw source string is passed to isExcluded, not the source held in the validated
        // result.
        if (validateCurrencyAccrual == null || Validator.INSTANCE.isExcluded("ca", source)) {
            return Unit.INSTANCE;
        }
        // amount is forwarded from the field, not from the validated result, and widens from int
        // to long. The accrual type is forwarded without validation.
        analyticsEventSink.sendCurrencyAccrual(validateCurrencyAccrual.getCurrencyName(), amount, validateCurrencyAccrual.getSource(), accrualType);
        return Unit.INSTANCE;
    }
}
