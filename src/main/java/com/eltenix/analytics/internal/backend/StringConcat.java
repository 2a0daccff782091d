package com.eltenix.analytics.internal.backend;

/**
 * Appends a value and a closing character to a text begun by MessageBuilder.
 */
public final class StringConcat {
    public static String concat(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
