/*
 * Converts a project's A/B row between storage values and an object, holding the user properties
 * as JSON text in the row. toList writes projectId, version and the properties. updateData reads
 * them back, rebuilding a CountryProperty from the text, or setting null when there is none or it
 * fails to parse.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import com.eltenix.analytics.internal.backend.repository.CountryProperty
import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.StringOrNullColumnType

import org.json.JSONException
import org.json.JSONObject

/**
 * The A/B state of one project (table abTestProject): the remote config version it holds and
 * the user properties it was asked with, kept as {"country":..} or null.
 */
class AbTestProject(
    id: Long,
    @JvmField var projectId: Long,
    @JvmField var version: Long,
    @JvmField var userProperties: CountryProperty?
) : DbModel {
    /**
     * Starts as the constructor id; updateKey may overwrite it once the row is inserted.
     */
    override var idKey: Long = id
    override val modelColumnsTypes: List<SelectParameter>
        get() = createColumns()

    override fun toList(): List<EventParam> = listOf(
        EventParam("projectId", EventValue.LongValue(projectId)),
        EventParam("version", EventValue.LongValue(version)),
        EventParam("userProperties", EventValue.StringOrNullValue(userProperties?.let { JSONObject().put("country", it.country).toString() })))

    override fun updateData(eventParams: List<EventParam>) {
        // Fields are set in list order, so a name given twice takes its last value.
        for (param in eventParams) {
            when (param.name) {
                "projectId" -> projectId = (param.value as EventValue.LongValue).value
                "version" -> version = (param.value as EventValue.LongValue).value
                "userProperties" -> userProperties = (param.value as EventValue.StringOrNullValue).value?.let {
                    try {
                        // getString throws JSONException when country is absent, as does text that
                        // is not a JSON object.
                        CountryProperty(JSONObject(it).getString("country"))
                    } catch (e: JSONException) {
                        // The error is logged and userProperties becomes null, dropping any
                        // earlier value.
                        Logger.error("AbTestProject userProperties", e)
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
            SelectParameter("projectId", IntegerColumnType),
            SelectParameter("version", IntegerColumnType),
            SelectParameter("userProperties", StringOrNullColumnType))
    }
}
