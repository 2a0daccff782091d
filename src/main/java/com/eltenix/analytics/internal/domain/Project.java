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
 * An app known by its application key (table projects).
 */
public final class Project implements DbModel {
    private long idKey;
    public String appKey;

    public Project(long idKey, String appKey) {
        this.idKey = idKey;
        this.appKey = appKey;
    }

    public static Project init(Map<String, EventValue> item) {
        return new Project(((EventValue.LongValue) item.get("_id")).value,
                ((EventValue.StringValue) item.get("appKey")).value);
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("appKey", TextColumnType.INSTANCE));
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
                new EventParam("appKey", new EventValue.StringValue(this.appKey)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "appKey":
                    this.appKey = ((EventValue.StringValue) value).value;
                    break;
            }
        }
    }
}
