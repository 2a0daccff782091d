package com.eltenix.analytics.internal.domain.events.people;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.BooleanColumnType;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A user's card (table peopleCards): the properties, stored as PeoplePropertiesJson text, the
 * keys changed since the last send (a JSON array), and whether it was updated or cleared.
 */
public final class PeopleCard implements DbModel {
    private long idKey;
    public long userId;
    public String json;
    public Map<String, PeopleCardValue> properties;
    public List<String> changedKeys;
    public boolean updated;
    public boolean cleared;

    public PeopleCard(long idKey, long userId, String json, Map<String, PeopleCardValue> properties, List<String> changedKeys, boolean updated, boolean cleared) {
        this.idKey = idKey;
        this.userId = userId;
        this.json = json;
        this.properties = properties;
        this.changedKeys = changedKeys;
        this.updated = updated;
        this.cleared = cleared;
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("userId", IntegerColumnType.INSTANCE),
                new SelectParameter("json", TextColumnType.INSTANCE),
                new SelectParameter("changedKeys", TextColumnType.INSTANCE),
                new SelectParameter("updated", BooleanColumnType.INSTANCE),
                new SelectParameter("cleared", BooleanColumnType.INSTANCE));
    }

    @Override
    public long getIdKey() {
        return this.idKey;
    }

    @Override
    public void setIdKey(long idKey) {
        this.idKey = idKey;
    }

    @Override
    public List<SelectParameter> getModelColumnsTypes() {
        return createColumns();
    }

    @Override
    public List<EventParam> toList() {
        // The properties are written afresh, so json follows any change made to the map.
        this.json = PeoplePropertiesJsonKt.toJsonString(this.properties);
        return Arrays.asList(
                new EventParam("userId", new EventValue.LongValue(this.userId)),
                new EventParam("json", new EventValue.StringValue(this.json)),
                new EventParam("changedKeys", new EventValue.StringValue(new JSONArray(this.changedKeys).toString())),
                new EventParam("updated", new EventValue.BooleanValue(this.updated)),
                new EventParam("cleared", new EventValue.BooleanValue(this.cleared)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "userId":
                    this.userId = ((EventValue.LongValue) value).value;
                    break;
                case "json":
                    this.json = ((EventValue.StringValue) value).value;
                    try {
                        this.properties = PeoplePropertiesJsonKt.fromJsonString(this.json);
                    } catch (JSONException e) {
                        Logger.error("PeopleCard json", e);
                    }
                    break;
                case "changedKeys":
                    try {
                        JSONArray keys = new JSONArray(((EventValue.StringValue) value).value);
                        this.changedKeys = new ArrayList<>();
                        for (int i = 0; i < keys.length(); i++) {
                            this.changedKeys.add(keys.getString(i));
                        }
                    } catch (JSONException e) {
                        Logger.error("PeopleCard changedKeys", e);
                    }
                    break;
                case "updated":
                    this.updated = ((EventValue.BooleanValue) value).value;
                    break;
                case "cleared":
                    this.cleared = ((EventValue.BooleanValue) value).value;
                    break;
            }
        }
    }
}
