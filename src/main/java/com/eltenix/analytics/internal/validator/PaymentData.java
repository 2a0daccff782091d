/*
 * Holds the values that validateCurrencyPayment accepted: a currency name, a finite amount above
 * 0, an order id, and a receipt that may be null.
 */
package com.eltenix.analytics.internal.validator;

/**
 * A validated real-currency or subscription payment.
 */
public final class PaymentData {
    public final String currency;
    public final double amount;
    public final String orderId;
    public final String receipt;

    public PaymentData(String currency, double amount, String orderId, String receipt) {
        this.currency = currency;
        this.amount = amount;
        this.orderId = orderId;
        this.receipt = receipt;
    }
}
