/*
 * Defers one payment report, choosing the real-currency or subscription path by the ordinal of its
 * PaymentType. Both paths share ValidatorRules.validateCurrencyPayment, which tells them apart by
 * a label string, and both share the sink's sendCurrencyPayment, which tells them apart by the
 * payment type passed along. Each path has its own exclusion key. With no delegate, the call is
 * logged under a name chosen by the same ordinal.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.events.correncyPayment.PaymentType;
import com.eltenix.analytics.internal.validator.PaymentData;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrencyPaymentAction extends Lambda implements Function0 {
    public final double $amount;
    public final String $currency;
    public final String $orderId;
    public final PaymentType $paymentType;
    public final String $receipt;
    public final AnalyticsFacade facade;

    /**
     * The argument order differs from the field order: str is the currency, d the amount, str2 the
     * order id and str3 the receipt.
     */
    public CurrencyPaymentAction(AnalyticsFacade analyticsFacade, PaymentType paymentType, String str, double d, String str2, String str3) {
        super(0);
        this.facade = analyticsFacade;
        this.$paymentType = paymentType;
        this.$currency = str;
        this.$amount = d;
        this.$orderId = str2;
        this.$receipt = str3;
    }

    @Override
    public final Object invoke() {
        AnalyticsEventSink analyticsEventSink = this.facade.delegate;
        PaymentType paymentType = this.$paymentType;
        String str = this.$currency;
        double d = this.$amount;
        String str2 = this.$orderId;
        String str3 = this.$receipt;
        if (analyticsEventSink == null) {
            // Ordinal 0 logs as a real-currency payment and ordinal 1 as a subscription payment.
            // Any other ordinal returns without logging here, while the same value with a delegate
            // present reaches the throw below.
            int i = paymentType.ordinal();
            if (i == 0) {
                this.facade.logNotInitialized("realCurrencyPayment");
                return Unit.INSTANCE;
            } else if (i == 1) {
                this.facade.logNotInitialized("subscriptionPayment");
                return Unit.INSTANCE;
            } else {
                return Unit.INSTANCE;
            }
        }
        // Branching on ordinal ties this code to the declaration order of PaymentType's constants.
        // Reordering them would swap the two paths and their labels.
        int i2 = paymentType.ordinal();
        if (i2 == 0) {
            PaymentData validateCurrencyPayment = ValidatorRules.INSTANCE.validateCurrencyPayment("RealCurrencyPayment", str, d, str2, str3);
            if (validateCurrencyPayment == null || Validator.INSTANCE.isExcluded("rp", null)) {
                return Unit.INSTANCE;
            }
            analyticsEventSink.sendCurrencyPayment(validateCurrencyPayment, paymentType);
        } else if (i2 == 1) {
            PaymentData validateCurrencyPayment2 = ValidatorRules.INSTANCE.validateCurrencyPayment("SubscriptionPayment", str, d, str2, str3);
            if (validateCurrencyPayment2 == null || Validator.INSTANCE.isExcluded("sbs", null)) {
                return Unit.INSTANCE;
            }
            analyticsEventSink.sendCurrencyPayment(validateCurrencyPayment2, paymentType);
        } else {
            // An ordinal above 1 ends here with NoWhenBranchMatchedException instead of returning.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
