package com.eltenix.push.external;

import com.eltenix.push.internal.logic.notification.ActionType;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A push as sent in the data message. The keys of the data map are chosen here, once: the push
 * id (the notification's system id), title, body, the body's action ("app" or "deeplink") and its
 * deep link, "true" flags for background, hidden (no notification) and api source, and the
 * buttons as a JSON array of DTDActionButton objects.
 */
public final class DTDPushMessage {
    public static final String KEY_ID = "pushId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_ACTION_TYPE = "actionType";
    public static final String KEY_ACTION_STRING = "actionString";
    public static final String KEY_BACKGROUND = "background";
    public static final String KEY_HIDDEN = "hidden";
    public static final String KEY_API_SOURCE = "apiSource";
    public static final String KEY_BUTTONS = "buttons";

    private final HashMap<String, String> data;
    private final List<DTDActionButton> actions = new ArrayList<>();
    private boolean performed;
    private boolean actionExecuted;

    public DTDPushMessage(HashMap<String, String> data) throws JSONException {
        this.data = data;
        String buttons = data.get(KEY_BUTTONS);
        if (buttons != null) {
            JSONArray array = new JSONArray(buttons);
            for (int i = 0; i < array.length(); i++) {
                actions.add(new DTDActionButton(array.getJSONObject(i)));
            }
        }
    }

    static ActionType parseActionType(String value) {
        return value == null ? null : ActionType.valueOf(value.toUpperCase(Locale.ROOT));
    }

    /** The push id, or the data's hash when the push has none. */
    public int getSystemId() {
        String id = data.get(KEY_ID);
        return id != null ? Integer.parseInt(id) : data.hashCode();
    }

    public HashMap<String, String> getAllPushData() {
        return data;
    }

    public String getTitle() {
        return data.get(KEY_TITLE);
    }

    public String getBody() {
        return data.get(KEY_BODY);
    }

    public ActionType getActionType() {
        return parseActionType(data.get(KEY_ACTION_TYPE));
    }

    public String getActionString() {
        return data.get(KEY_ACTION_STRING);
    }

    public List<DTDActionButton> getActions() {
        return actions;
    }

    public boolean isBackground() {
        return "true".equals(data.get(KEY_BACKGROUND));
    }

    public boolean isHidden() {
        return "true".equals(data.get(KEY_HIDDEN));
    }

    public boolean isApiSource() {
        return "true".equals(data.get(KEY_API_SOURCE));
    }

    /** True once the listener has been told that this push was opened. */
    public boolean isPerformed() {
        return performed;
    }

    public void perform() {
        performed = true;
    }

    /** Marks the tap's action as carried out; false when it already was for this push object. */
    public boolean markActionExecuted() {
        boolean first = !actionExecuted;
        actionExecuted = true;
        return first;
    }
}
