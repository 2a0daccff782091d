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
 * The install id sent with each report (table elteNixUuid).
 */
public final class ElteNixUuid implements DbModel {
    private long idKey;
    public String uuid;

    public ElteNixUuid(long idKey, String uuid) {
        this.idKey = idKey;
        this.uuid = uuid;
    }

    public static ElteNixUuid init(Map<String, EventValue> item) {
        return new ElteNixUuid(((EventValue.LongValue) item.get("_id")).value,
                ((EventValue.StringValue) item.get("uuid")).value);
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("uuid", TextColumnType.INSTANCE));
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
                new EventParam("uuid", new EventValue.StringValue(this.uuid)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "uuid":
                    this.uuid = ((EventValue.StringValue) value).value;
                    break;
            }
        }
    }
}
