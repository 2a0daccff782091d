/*
 * Stores each tracked event of the current user as a row holding its enriched JSON text, lists all
 * rows, and deletes rows by their id, singly or for one user. addEvent stamps the event and then
 * notifies the optional listener; EventSender reads with getAll and deletes the sent list with
 * remove.
 */
package com.eltenix.analytics.internal.modues.analytics;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.domain.EventObject;
import com.eltenix.analytics.internal.domain.User;
import com.eltenix.analytics.internal.domain.events.ReferrerEvent;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.IRepository;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.RemoveMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The events table: each tracked event of the current user, stored until the backend accepts it.
 * An event's JSON is its fields with "code", and the "timestamp" (ms), "sessionId" and "userId"
 * (the app's id, when set) added here.
 */
public final class EventStorage {
    private final AnalyticsModule module;
    private final IRepository events;
    /**
     * Told of each stored event, when set.
     */
    public Function1<? super EventObject, ?> eventListener;

    public EventStorage(AnalyticsModule module, IRepository events) {
        this.module = module;
        this.events = events;
    }

    /**
     * A referrer event goes through the same stamping path; a failing toJson becomes
     * IllegalStateException.
     */
    public final void addEvent(ReferrerEvent event) {
        try {
            addEvent(event.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Nothing is stored while tracking is off.
     */
    public final void addEvent(JSONObject json) {
        if (!this.module.stateManager.getTrackingAvailable()) {
            return;
        }
        User user = this.module.userService.current;
        try {
            // Mutates the caller's JSON in place; the time is the moment of storing, not of
            // tracking.
            json.put("timestamp", System.currentTimeMillis()).put("sessionId", user.sessionId).put("userId", user.userId);
            // A missing "code" throws here before insert, so nothing is stored and the caller gets
            // IllegalStateException.
            EventObject event = new EventObject(-1L, user.getIdKey(), json.getString("code"), json.toString());
            this.events.insert(event);
            // Runs after the row is in, on the caller's thread.
            if (this.eventListener != null) {
                this.eventListener.invoke(event);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final List<EventObject> getAll() {
        List<EventObject> list = new ArrayList<>();
        for (DbModel model : this.events.getAll(EventObject.createColumns())) {
            list.add((EventObject) model);
        }
        return list;
    }

    public final void remove(List<EventObject> list) {
        for (EventObject event : list) {
            // One delete per event, matched by _id equal to its id key; an empty list deletes
            // nothing.
            this.events.delete(Collections.singletonList(event), Collections.singletonList(new EventParam("_id", new EventValue.LongValue(event.getIdKey()))), RemoveMode.JEST_ONE);
        }
    }

    public final void removeOf(User user) {
        List<EventObject> list = new ArrayList<>();
        // Scans every stored row and keeps those whose userId equals the user's id key.
        for (EventObject event : getAll()) {
            if (event.userId == user.getIdKey()) {
                list.add(event);
            }
        }
        remove(list);
    }
}
