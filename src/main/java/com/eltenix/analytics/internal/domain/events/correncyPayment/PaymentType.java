package com.eltenix.analytics.internal.domain.events.correncyPayment;

/**
 * The two payment kinds CurrencyPaymentAction tells apart by ordinal.
 */
public enum PaymentType {
    RealCurrency,
    Subscription
}
