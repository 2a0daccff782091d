package com.eltenix.analytics.internal.domain.events.abTests;

/**
 * How a condition's value is compared; key is its name in the experiment JSON ("conditionsType").
 */
public enum ABTestConditionType {
    STRING("string"),
    NUMBER("number"),
    VERSION("version"),
    BOOLEAN("boolean");

    public final String key;

    ABTestConditionType(String key) {
        this.key = key;
    }
}
