/*
 * Converts one experiment-state row between storage values and an object, turning the involvement
 * into JSON text on write and back on read. toList writes userId, experimentId, runAbility and
 * involvement. updateData reads them back; when the stored text cannot be parsed, it logs the
 * error and sets involvement to null.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.BooleanColumnType
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.StringOrNullColumnType

import org.json.JSONException
import org.json.JSONObject

/**
 * One user's state in one experiment (table abTestExperimentsState): whether it may still run,
 * and the involvement once the backend gave a group, kept as {"id":..,"group":..} or null.
 */
class AbTestExperimentState(
    id: Long,
    @JvmField var userId: Long,
    @JvmField var experimentId: Long,
    @JvmField var runAbility: Boolean,
    @JvmField var involvement: ExperimentInvolvement?
) : DbModel {
    /**
     * Takes the constructor id as a plain var, so updateKey can replace it after insert.
     */
    override var idKey: Long = id
    override val modelColumnsTypes: List<SelectParameter>
        get() = createColumns()

    override fun toList(): List<EventParam> = listOf(
        EventParam("userId", EventValue.LongValue(userId)),
        EventParam("experimentId", EventValue.LongValue(experimentId)),
        EventParam("runAbility", EventValue.BooleanValue(runAbility)),
        EventParam("involvement", EventValue.StringOrNullValue(involvement?.let { JSONObject().put("id", it.id).put("group", it.group).toString() })))

    override fun updateData(eventParams: List<EventParam>) {
        for (param in eventParams) {
            when (param.name) {
                "userId" -> userId = (param.value as EventValue.LongValue).value
                "experimentId" -> experimentId = (param.value as EventValue.LongValue).value
                "runAbility" -> runAbility = (param.value as EventValue.BooleanValue).value
                "involvement" -> involvement = (param.value as EventValue.StringOrNullValue).value?.let {
                    try {
                        val json = JSONObject(it)
                        // Both keys are required: a missing id or group, or text that is not a
                        // JSON object, throws JSONException.
                        ExperimentInvolvement(json.getLong("id"), json.getString("group"))
                    } catch (e: JSONException) {
                        // The failure is logged and involvement becomes null rather than keeping
                        // its old value, so a bad row reads the same as a row with no group.
                        Logger.error("AbTestExperimentState involvement", e)
                        null
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("userId", IntegerColumnType),
            SelectParameter("experimentId", IntegerColumnType),
            SelectParameter("runAbility", BooleanColumnType),
            SelectParameter("involvement", StringOrNullColumnType))
    }
}
