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
 * The identifiers of this device (table deviceIdentifiers).
 */
public final class DeviceIdentifiers implements DbModel {
    private long idKey;
    public String deviceId;

    public DeviceIdentifiers(long idKey, String deviceId) {
        this.idKey = idKey;
        this.deviceId = deviceId;
    }

    public static DeviceIdentifiers init(Map<String, EventValue> item) {
        return new DeviceIdentifiers(((EventValue.LongValue) item.get("_id")).value,
                ((EventValue.StringValue) item.get("deviceId")).value);
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("deviceId", TextColumnType.INSTANCE));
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
                new EventParam("deviceId", new EventValue.StringValue(this.deviceId)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "deviceId":
                    this.deviceId = ((EventValue.StringValue) value).value;
                    break;
            }
        }
    }
}
