package com.eltenix.analytics.internal.domain.events.abTests;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One experiment condition: the code of the data it looks at, the path to the value inside it,
 * how the value is compared, and the comparison. toJson gives the form parseConditions reads.
 */
public final class ABTestCondition {
    public final String code;
    public final List<String> searchPath;
    public final ABTestConditionType conditionType;
    public final ABTestComparison comparison;

    public ABTestCondition(String code, List<String> searchPath, ABTestConditionType conditionType, ABTestComparison comparison) {
        this.code = code;
        this.searchPath = searchPath;
        this.conditionType = conditionType;
        this.comparison = comparison;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject comparisonJson = new JSONObject();
        comparisonJson.put("key", this.comparison.key);
        comparisonJson.put("value", this.comparison.value);
        JSONObject json = new JSONObject();
        json.put("code", this.code);
        json.put("searchPath", new JSONArray(this.searchPath));
        json.put("conditionsType", this.conditionType.key);
        json.put("comparison", comparisonJson);
        return json;
    }
}
