package com.eltenix.analytics.internal.domain.events.currencyAccrual;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType;

import java.util.Arrays;
import java.util.List;

/**
 * A user's running total of one currency of one kind within the current level (table
 * levelResource); type is stored as its value.
 */
public final class LevelResource implements DbModel {
    private long idKey;
    public long userId;
    public CurrencyAccrualType type;
    public String name;
    public long amount;

    public LevelResource(long idKey, long userId, CurrencyAccrualType type, String name, long amount) {
        this.idKey = idKey;
        this.userId = userId;
        this.type = type;
        this.name = name;
        this.amount = amount;
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("userId", IntegerColumnType.INSTANCE),
                new SelectParameter("type", IntegerColumnType.INSTANCE),
                new SelectParameter("name", TextColumnType.INSTANCE),
                new SelectParameter("amount", IntegerColumnType.INSTANCE));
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
                new EventParam("type", new EventValue.LongValue(this.type.value)),
                new EventParam("name", new EventValue.StringValue(this.name)),
                new EventParam("amount", new EventValue.LongValue(this.amount)));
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
                    for (CurrencyAccrualType type : CurrencyAccrualType.values()) {
                        if (type.value == ((EventValue.LongValue) value).value) {
                            this.type = type;
                        }
                    }
                    break;
                case "name":
                    this.name = ((EventValue.StringValue) value).value;
                    break;
                case "amount":
                    this.amount = ((EventValue.LongValue) value).value;
                    break;
            }
        }
    }
}
