package com.eltenix.analytics.external.analytics;

/**
 * How the player got a currency: earned in play or bought. It is stored as its ordinal
 * (0 Earned, 1 Bought).
 */
public enum DTDAccrualType {
    Earned,
    Bought;

    public static DTDAccrualType getAccrualType(long value) {
        return values()[(int) value];
    }
}
