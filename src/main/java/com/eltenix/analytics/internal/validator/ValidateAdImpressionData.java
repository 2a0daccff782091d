/*
 * Carries an ad impression after validateAdImpression passed it: network and currency names of 1
 * to 72 chars and a finite revenue of 0 or more.
 */
package com.eltenix.analytics.internal.validator;

/**
 * A validated ad impression; placement may be null.
 */
public final class ValidateAdImpressionData {
    public final String adNetwork;
    public final double revenue;
    public final String currency;
    public final String placement;

    public ValidateAdImpressionData(String adNetwork, double revenue, String currency, String placement) {
        this.adNetwork = adNetwork;
        this.revenue = revenue;
        this.currency = currency;
        this.placement = placement;
    }
}
