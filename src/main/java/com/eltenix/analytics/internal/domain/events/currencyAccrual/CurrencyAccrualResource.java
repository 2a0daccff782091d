package com.eltenix.analytics.internal.domain.events.currencyAccrual;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType;

import java.util.Arrays;
import java.util.List;

/**
 * One currency accrual of a user (table currencyAccrualResources): how it came (type, stored as
 * its ordinal), which currency, how much, from where and when.
 */
public final class CurrencyAccrualResource implements DbModel {
    private long idKey;
    public long userId;
    public DTDAccrualType type;
    public String name;
    public long amount;
    public String source;
    public long timestamp;

    public CurrencyAccrualResource(long idKey, long userId, DTDAccrualType type, String name, long amount, String source, long timestamp) {
        this.idKey = idKey;
        this.userId = userId;
        this.type = type;
        this.name = name;
        this.amount = amount;
        this.source = source;
        this.timestamp = timestamp;
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("userId", IntegerColumnType.INSTANCE),
                new SelectParameter("type", IntegerColumnType.INSTANCE),
                new SelectParameter("name", TextColumnType.INSTANCE),
                new SelectParameter("amount", IntegerColumnType.INSTANCE),
                new SelectParameter("source", TextColumnType.INSTANCE),
                new SelectParameter("timestamp", IntegerColumnType.INSTANCE));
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
                new EventParam("type", new EventValue.LongValue(this.type.ordinal())),
                new EventParam("name", new EventValue.StringValue(this.name)),
                new EventParam("amount", new EventValue.LongValue(this.amount)),
                new EventParam("source", new EventValue.StringValue(this.source)),
                new EventParam("timestamp", new EventValue.LongValue(this.timestamp)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "userId":
                    this.userId = ((EventValue.LongValue) value).value;
                    break;
                case "type":
                    this.type = DTDAccrualType.getAccrualType(((EventValue.LongValue) value).value);
                    break;
                case "name":
                    this.name = ((EventValue.StringValue) value).value;
                    break;
                case "amount":
                    this.amount = ((EventValue.LongValue) value).value;
                    break;
                case "source":
                    this.source = ((EventValue.StringValue) value).value;
                    break;
                case "timestamp":
                    this.timestamp = ((EventValue.LongValue) value).value;
                    break;
            }
        }
    }
}
