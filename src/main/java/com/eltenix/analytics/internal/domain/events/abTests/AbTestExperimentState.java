package com.eltenix.analytics.internal.domain.events.abTests;

import com.eltenix.analytics.internal.domain.DbModel;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.BooleanColumnType;
import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;
import com.eltenix.analytics.internal.storage.sqlite.StringOrNullColumnType;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One user's state in one experiment (table abTestExperimentsState): whether it may still run,
 * and the involvement once the backend gave a group, kept as {"id":..,"group":..} or null.
 */
public final class AbTestExperimentState implements DbModel {
    private long idKey;
    public long userId;
    public long experimentId;
    public boolean runAbility;
    public ExperimentInvolvement involvement;

    public AbTestExperimentState(long idKey, long userId, long experimentId, boolean runAbility, ExperimentInvolvement involvement) {
        this.idKey = idKey;
        this.userId = userId;
        this.experimentId = experimentId;
        this.runAbility = runAbility;
        this.involvement = involvement;
    }

    public static List<SelectParameter> createColumns() {
        return Arrays.asList(
                new SelectParameter("_id", IntegerColumnType.INSTANCE),
                new SelectParameter("userId", IntegerColumnType.INSTANCE),
                new SelectParameter("experimentId", IntegerColumnType.INSTANCE),
                new SelectParameter("runAbility", BooleanColumnType.INSTANCE),
                new SelectParameter("involvement", StringOrNullColumnType.INSTANCE));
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
        String involvementJson = null;
        if (this.involvement != null) {
            try {
                involvementJson = new JSONObject().put("id", this.involvement.id).put("group", this.involvement.group).toString();
            } catch (JSONException e) {
                Logger.error("AbTestExperimentState involvement", e);
            }
        }
        return Arrays.asList(
                new EventParam("userId", new EventValue.LongValue(this.userId)),
                new EventParam("experimentId", new EventValue.LongValue(this.experimentId)),
                new EventParam("runAbility", new EventValue.BooleanValue(this.runAbility)),
                new EventParam("involvement", new EventValue.StringOrNullValue(involvementJson)));
    }

    @Override
    public void updateData(List<EventParam> eventParams) {
        for (EventParam eventParam : eventParams) {
            EventValue value = eventParam.getValue();
            switch (eventParam.getName()) {
                case "userId":
                    this.userId = ((EventValue.LongValue) value).value;
                    break;
                case "experimentId":
                    this.experimentId = ((EventValue.LongValue) value).value;
                    break;
                case "runAbility":
                    this.runAbility = ((EventValue.BooleanValue) value).value;
                    break;
                case "involvement":
                    String json = ((EventValue.StringOrNullValue) value).value;
                    try {
                        this.involvement = json == null ? null : new ExperimentInvolvement(new JSONObject(json).getLong("id"), new JSONObject(json).getString("group"));
                    } catch (JSONException e) {
                        Logger.error("AbTestExperimentState involvement", e);
                        this.involvement = null;
                    }
                    break;
            }
        }
    }
}
