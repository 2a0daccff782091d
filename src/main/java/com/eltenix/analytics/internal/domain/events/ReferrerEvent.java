package com.eltenix.analytics.internal.domain.events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The referrer event ("rf"): the referral properties and the install referrer source; a null
 * value is left out of the JSON.
 */
public final class ReferrerEvent {
    public final String source;
    public final String medium;
    public final String referrer;
    public final String campaign;
    public final String content;
    public final String term;
    public final String link;

    /**
     * The last argument marks the arguments left at their default; every default is null, so a
     * null argument already stands for it.
     */
    public ReferrerEvent(String source, String medium, String referrer, String campaign, String content, String term, String link, int defaults) {
        this.source = source;
        this.medium = medium;
        this.referrer = referrer;
        this.campaign = campaign;
        this.content = content;
        this.term = term;
        this.link = link;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("code", "rf").put("source", this.source).put("medium", this.medium)
                .put("referrer", this.referrer).put("campaign", this.campaign).put("content", this.content)
                .put("term", this.term).put("link", this.link);
    }
}
