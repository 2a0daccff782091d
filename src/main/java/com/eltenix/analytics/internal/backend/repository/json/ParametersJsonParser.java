/*
 * Turns a JSON array of parameter objects into ABTestParameter values. Each parameter's
 * group-to-value map keeps the order in which the JSON object's keys() yields the groups.
 */
package com.eltenix.analytics.internal.backend.repository.json;

import com.eltenix.analytics.internal.backend.repository.ABTestParameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an experiment's parameters, [{"key":..,"values":{group:value,..}},..], as ABTestEvent.toList
 * writes them.
 */
public final class ParametersJsonParser {
    /**
     * An empty array gives an empty list.
     */
    public final List<ABTestParameter> parseParameters(JSONArray json) throws JSONException {
        List<ABTestParameter> parameters = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.getJSONObject(i);
            // getJSONObject and, below, getString throw JSONException when values or key is
            // missing, so one malformed item fails the whole array.
            JSONObject valuesJson = item.getJSONObject("values");
            Map<String, Object> values = new LinkedHashMap<>();
            Iterator<String> keys = valuesJson.keys();
            while (keys.hasNext()) {
                String group = keys.next();
                // Values stay as raw JSON types, so a group's value may be a String, Number,
                // Boolean, JSONObject, JSONArray or JSONObject.NULL.
                values.put(group, valuesJson.get(group));
            }
            parameters.add(new ABTestParameter(item.getString("key"), values));
        }
        return parameters;
    }
}
