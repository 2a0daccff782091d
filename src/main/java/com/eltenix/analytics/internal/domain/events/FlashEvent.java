package com.eltenix.analytics.internal.domain.events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The alive event ("al") of a session, sent as soon as it is made.
 */
public final class FlashEvent {
    public final long sessionId;

    public FlashEvent(long sessionId) {
        this.sessionId = sessionId;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("code", "al").put("sessionId", this.sessionId);
    }
}
