package com.eltenix.analytics.internal.domain.events.reports;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.StringOrNullColumnType;
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType;

import java.util.Arrays;
import java.util.List;

/**
 * A report of a user waiting to be sent (table reports). packagesJson is the stored form,
 * {"packages":[..]}, from which Repository reads packages.
 */
public final class Report implements DbModel {
    private long idKey;
    public long userId;
    public String packagesJson;
    public List<ReportPackage> packages;
    public String uuid;

    public Report(long idKey, long userId, String packagesJson, List<ReportPackage> packages, String uuid) {
        this.idKey = idKey;
        this.userId = userId;
        this.packagesJson = packagesJson;
        this.packages = packages;
        this.uuid = uuid;
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("userId", IntegerColumnType.INSTANCE),
                new SelectParameter("packagesJson", StringOrNullColumnType.INSTANCE),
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
                new EventParam("userId", new EventValue.LongValue(this.userId)),
                new EventParam("packagesJson", new EventValue.StringOrNullValue(this.packagesJson)),
                new EventParam("uuid", new EventValue.StringValue(this.uuid)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "userId":
                    this.userId = ((EventValue.LongValue) value).value;
                    break;
                case "packagesJson":
                    this.packagesJson = ((EventValue.StringOrNullValue) value).value;
                    break;
                case "uuid":
                    this.uuid = ((EventValue.StringValue) value).value;
                    break;
            }
        }
    }
}
