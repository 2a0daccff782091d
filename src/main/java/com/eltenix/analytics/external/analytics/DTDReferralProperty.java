package com.eltenix.analytics.external.analytics;

/**
 * Keys of the referral properties passed to referrer.
 */
public enum DTDReferralProperty {
    Source,
    Medium,
    Campaign,
    Content,
    Term,
    Link
}
