/*
 * Wraps a network name string; the four constants name common networks and custom makes any other.
 */
package com.eltenix.analytics.external.analytics;

/**
 * A social network named in socialNetworkConnect and socialNetworkPost: one of the constants or
 * custom(name).
 */
public final class DTDSocialNetwork {
    public static final DTDSocialNetwork Facebook = new DTDSocialNetwork("facebook");
    public static final DTDSocialNetwork Twitter = new DTDSocialNetwork("twitter");
    public static final DTDSocialNetwork Instagram = new DTDSocialNetwork("instagram");
    public static final DTDSocialNetwork Telegram = new DTDSocialNetwork("telegram");

    private final String value;

    private DTDSocialNetwork(String value) {
        this.value = value;
    }

    /**
     * Each call builds a new instance and equals is not overridden, so custom("facebook") is
     * neither == nor equals to Facebook; compare getValue() instead.
     */
    public static DTDSocialNetwork custom(String name) {
        return new DTDSocialNetwork(name);
    }

    public String getValue() {
        return this.value;
    }
}
