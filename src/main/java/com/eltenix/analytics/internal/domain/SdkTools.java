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
 * The engine and SDK version this install runs with (table sdkTools).
 */
public final class SdkTools implements DbModel {
    private long idKey;
    public String engine;
    public String version;

    public SdkTools(long idKey, String engine, String version) {
        this.idKey = idKey;
        this.engine = engine;
        this.version = version;
    }

    public static SdkTools init(Map<String, EventValue> item) {
        return new SdkTools(((EventValue.LongValue) item.get("_id")).value,
                ((EventValue.StringValue) item.get("engine")).value,
                ((EventValue.StringValue) item.get("version")).value);
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("engine", TextColumnType.INSTANCE),
                new SelectParameter("version", TextColumnType.INSTANCE));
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
                new EventParam("engine", new EventValue.StringValue(this.engine)),
                new EventParam("version", new EventValue.StringValue(this.version)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "engine":
                    this.engine = ((EventValue.StringValue) value).value;
                    break;
                case "version":
                    this.version = ((EventValue.StringValue) value).value;
                    break;
            }
        }
    }
}
