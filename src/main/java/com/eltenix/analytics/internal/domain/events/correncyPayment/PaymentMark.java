package com.eltenix.analytics.internal.domain.events.correncyPayment;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType;

import java.util.Arrays;
import java.util.List;

/**
 * An order already reported for a project (table paymentMarks).
 */
public final class PaymentMark implements DbModel {
    private long idKey;
    public long projectId;
    public String orderId;

    public PaymentMark(long idKey, long projectId, String orderId) {
        this.idKey = idKey;
        this.projectId = projectId;
        this.orderId = orderId;
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("projectId", IntegerColumnType.INSTANCE),
                new SelectParameter("orderId", TextColumnType.INSTANCE));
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
                new EventParam("orderId", new EventValue.StringValue(this.orderId)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "projectId":
                    this.projectId = ((EventValue.LongValue) value).value;
                    break;
                case "orderId":
                    this.orderId = ((EventValue.StringValue) value).value;
                    break;
            }
        }
    }
}
