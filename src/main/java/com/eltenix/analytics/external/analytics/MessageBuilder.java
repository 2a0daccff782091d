package com.eltenix.analytics.external.analytics;

/**
 * Starts a toString text; StringConcat finishes it.
 */
public final class MessageBuilder {
    public static StringBuilder start(String prefix) {
        return new StringBuilder(prefix);
    }
}
