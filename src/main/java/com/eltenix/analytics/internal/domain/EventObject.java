package com.eltenix.analytics.internal.domain;

import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One stored event of a user (table events): its code and its JSON body, sent in a report
 * and removed once the backend accepts it.
 */
public final class EventObject implements DbModel {
    private long idKey;
    public long userId;
    public String code;
    public String json;

    public EventObject(long idKey, long userId, String code, String json) {
        this.idKey = idKey;
        this.userId = userId;
        this.code = code;
        this.json = json;
    }

    public static EventObject init(Map<String, EventValue> item) {
        return new EventObject(((EventValue.LongValue) item.get("_id")).value,
                ((EventValue.LongValue) item.get("userId")).value,
                ((EventValue.StringValue) item.get("code")).value,
                ((EventValue.StringValue) item.get("json")).value);
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("userId", IntegerColumnType.INSTANCE),
                new SelectParameter("code", TextColumnType.INSTANCE),
                new SelectParameter("json", TextColumnType.INSTANCE));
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
        return Arrays.asList(
                new EventParam("userId", new EventValue.LongValue(this.userId)),
                new EventParam("code", new EventValue.StringValue(this.code)),
                new EventParam("json", new EventValue.StringValue(this.json)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "userId":
                    this.userId = ((EventValue.LongValue) value).value;
                    break;
                case "code":
                    this.code = ((EventValue.StringValue) value).value;
                    break;
                case "json":
                    this.json = ((EventValue.StringValue) value).value;
                    break;
            }
        }
    }
}
