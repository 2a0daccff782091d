/*
 * Holds a map of named values, which starts out as an empty map.
 */
package com.eltenix.analytics.internal.helpfultools;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ParameterMap {

    public Map<String, ? extends Object> values = MapsKt.emptyMap();

}
