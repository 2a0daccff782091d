package com.eltenix.analytics.internal.domain.events.abTests;

import com.eltenix.analytics.internal.backend.repository.CountryProperty;
import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.StringOrNullColumnType;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The A/B state of one project (table abTestProject): the remote config version it holds and
 * the user properties it was asked with, kept as {"country":..} or null.
 */
public final class AbTestProject implements DbModel {
    private long idKey;
    public long projectId;
    public long version;
    public CountryProperty userProperties;

    public AbTestProject(long idKey, long projectId, long version, CountryProperty userProperties) {
        this.idKey = idKey;
        this.projectId = projectId;
        this.version = version;
        this.userProperties = userProperties;
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("projectId", IntegerColumnType.INSTANCE),
                new SelectParameter("version", IntegerColumnType.INSTANCE),
                new SelectParameter("userProperties", StringOrNullColumnType.INSTANCE));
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
        String properties = null;
        if (this.userProperties != null) {
            try {
                properties = new JSONObject().put("country", this.userProperties.country).toString();
            } catch (JSONException e) {
                Logger.error("AbTestProject userProperties", e);
            }
        }
        return Arrays.asList(
                new EventParam("projectId", new EventValue.LongValue(this.projectId)),
                new EventParam("version", new EventValue.LongValue(this.version)),
                new EventParam("userProperties", new EventValue.StringOrNullValue(properties)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "projectId":
                    this.projectId = ((EventValue.LongValue) value).value;
                    break;
                case "version":
                    this.version = ((EventValue.LongValue) value).value;
                    break;
                case "userProperties":
                    String json = ((EventValue.StringOrNullValue) value).value;
                    try {
                        this.userProperties = json == null ? null : new CountryProperty(new JSONObject(json).getString("country"));
                    } catch (JSONException e) {
                        Logger.error("AbTestProject userProperties", e);
                        this.userProperties = null;
                    }
                    break;
            }
        }
    }
}
