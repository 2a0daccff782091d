/*
 * Reads one push button from its JSON object, as DTDPushMessage does for each element of its
 * buttons array. A missing key gets a fallback: null for id and actionString, an empty string for
 * text, false for background, and null for actionType.
 */
package com.eltenix.push.external;

import com.eltenix.push.internal.logic.notification.ActionType;

import org.json.JSONObject;

/**
 * A notification button, read from one object of the message's buttons JSON array (keys below).
 */
public final class DTDActionButton {
    public static final String KEY_ID = "id";
    public static final String KEY_TEXT = "text";
    public static final String KEY_ACTION_TYPE = "actionType";
    public static final String KEY_ACTION_STRING = "actionString";
    public static final String KEY_BACKGROUND = "background";

    private final String id;
    private final String text;
    private final ActionType actionType;
    private final String actionString;
    private final boolean background;

    public DTDActionButton(JSONObject json) {
        this.id = json.optString(KEY_ID, null);
        this.text = json.optString(KEY_TEXT, "");
        // parseActionType upper-cases the string with Locale.ROOT before ActionType.valueOf, so
        // letter case does not matter; a name ActionType lacks makes valueOf throw
        // IllegalArgumentException.
        this.actionType = DTDPushMessage.parseActionType(json.optString(KEY_ACTION_TYPE, null));
        this.actionString = json.optString(KEY_ACTION_STRING, null);
        this.background = json.optBoolean(KEY_BACKGROUND, false);
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public String getActionString() {
        return actionString;
    }

    /** A background button opens nothing when tapped. */
    public boolean isBackground() {
        return background;
    }
}
