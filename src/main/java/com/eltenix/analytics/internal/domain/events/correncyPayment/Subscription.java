package com.eltenix.analytics.internal.domain.events.correncyPayment;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.BooleanColumnType;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;

import java.util.Arrays;
import java.util.List;

/**
 * The subscription state of a project (table subscriptions): whether the restore event was sent.
 */
public final class Subscription implements DbModel {
    private long idKey;
    public long projectId;
    public boolean alreadySendRestoreEvent;

    public Subscription(long idKey, long projectId, boolean alreadySendRestoreEvent) {
        this.idKey = idKey;
        this.projectId = projectId;
        this.alreadySendRestoreEvent = alreadySendRestoreEvent;
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("projectId", IntegerColumnType.INSTANCE),
                new SelectParameter("alreadySendRestoreEvent", BooleanColumnType.INSTANCE));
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
                new EventParam("projectId", new EventValue.LongValue(this.projectId)),
                new EventParam("alreadySendRestoreEvent", new EventValue.BooleanValue(this.alreadySendRestoreEvent)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "projectId":
                    this.projectId = ((EventValue.LongValue) value).value;
                    break;
                case "alreadySendRestoreEvent":
                    this.alreadySendRestoreEvent = ((EventValue.BooleanValue) value).value;
                    break;
            }
        }
    }
}
