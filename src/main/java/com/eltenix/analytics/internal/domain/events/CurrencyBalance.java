package com.eltenix.analytics.internal.domain.events;

import java.util.Map;

/**
 * The player's current balance: currency name to amount.
 */
public final class CurrencyBalance {
    private final Map<String, Long> balance;

    public CurrencyBalance(Map<String, Long> balance) {
        this.balance = balance;
    }

    public Map<String, Long> getBalance() {
        return this.balance;
    }
}
