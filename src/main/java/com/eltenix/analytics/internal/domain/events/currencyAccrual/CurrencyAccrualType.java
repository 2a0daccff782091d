package com.eltenix.analytics.internal.domain.events.currencyAccrual;

/**
 * The kind of a level's resource total; value is its stored form.
 */
public enum CurrencyAccrualType {
    Earned(0L),
    Bought(1L);

    public final long value;

    CurrencyAccrualType(long value) {
        this.value = value;
    }
}
