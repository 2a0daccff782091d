package com.eltenix.analytics.internal.backend.repository;

import org.json.JSONObject;

/**
 * What the backend knows of the user (for example {"country": "DE", "appVersion": "1.2.10"});
 * experiment conditions with the code USER_DATA_CODE are matched against it.
 */
public final class UserData {
    public static final String USER_DATA_CODE = "ud";

    public final JSONObject properties;

    public UserData(JSONObject properties) {
        this.properties = properties;
    }
}
