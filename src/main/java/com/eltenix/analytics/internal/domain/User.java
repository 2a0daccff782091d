package com.eltenix.analytics.internal.domain;

import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.LongOrNullColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.StringOrNullColumnType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One user of a project (table users): the id the app set, if any, and the current session.
 */
public final class User implements DbModel {
    private long idKey;
    public long projectId;
    public String userId;
    public Long sessionId;

    public User(long idKey, long projectId, String userId, Long sessionId) {
        this.idKey = idKey;
        this.projectId = projectId;
        this.userId = userId;
        this.sessionId = sessionId;
    }

    public static User init(Map<String, EventValue> item) {
        return new User(((EventValue.LongValue) item.get("_id")).value,
                ((EventValue.LongValue) item.get("projectId")).value,
                ((EventValue.StringOrNullValue) item.get("userId")).value,
                ((EventValue.LongOrNullValue) item.get("sessionId")).value);
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("projectId", IntegerColumnType.INSTANCE),
                new SelectParameter("userId", StringOrNullColumnType.INSTANCE),
                new SelectParameter("sessionId", LongOrNullColumnType.INSTANCE));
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

    public final Long getSessionId() {
        return this.sessionId;
    }

    @Override
    public List<EventParam> toList() {
        return Arrays.asList(
                new EventParam("projectId", new EventValue.LongValue(this.projectId)),
                new EventParam("userId", new EventValue.StringOrNullValue(this.userId)),
                new EventParam("sessionId", new EventValue.LongOrNullValue(this.sessionId)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "projectId":
                    this.projectId = ((EventValue.LongValue) value).value;
                    break;
                case "userId":
                    this.userId = ((EventValue.StringOrNullValue) value).value;
                    break;
                case "sessionId":
                    this.sessionId = ((EventValue.LongOrNullValue) value).value;
                    break;
            }
        }
    }
}
