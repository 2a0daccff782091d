/*
 * Stores one A/B experiment record as a database row and restores it. createColumns lists the nine
 * stored columns. toList turns the current fields into the eight named values that are written
 * (all but _id), and flattens parameters and conditions into JSON array strings. updateData merges
 * incoming named values over that list and then reads every field back from it. It uses
 * ParametersJsonParser and parseConditions to rebuild the two lists, and parseConditions keeps
 * only complete conditions.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import com.eltenix.analytics.internal.backend.repository.ABTestParameter
import com.eltenix.analytics.internal.backend.repository.json.ParametersJsonParser
import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.findByName
import com.eltenix.analytics.internal.storage.sqlite.BooleanColumnType
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ABTestEvent : DbModel {

    companion object {
        /**
         * Names must match those used by toList and updateData; _id is the only column with no
         * counterpart there, because idKey is not part of toList.
         */
        fun createColumns(): List<SelectParameter> {
            return listOf(
                SelectParameter("_id", IntegerColumnType),
                SelectParameter("projectId", IntegerColumnType),
                SelectParameter("experimentId", IntegerColumnType),
                SelectParameter("creationDate", IntegerColumnType),
                SelectParameter("updateDate", IntegerColumnType),
                SelectParameter("completionDate", IntegerColumnType),
                SelectParameter("isTesting", BooleanColumnType),
                SelectParameter("parameters", TextColumnType),
                SelectParameter("conditions", TextColumnType)
            )
        }

        /**
         * Malformed top-level JSON throws from the JSONArray constructor before the try block. Any
         * failure while walking the elements, such as an element that is not an object, is logged,
         * and the conditions parsed up to that point are returned.
         */
        @Throws(JSONException::class)
        fun parseConditions(parameter: String): List<ABTestCondition> {
            val conditionsJson = JSONArray(parameter)
            val result = mutableListOf<ABTestCondition>()
            try {
                for (i in 0 until conditionsJson.length()) {
                    val searchPath = mutableListOf<String>()
                    val conditionJson = conditionsJson[i] as JSONObject
                    var code: String? = null
                    var comparison: ABTestComparison? = null
                    var conditionType: ABTestConditionType? = null

                    if (!conditionJson.isNull("code")) {
                        code = conditionJson.getString("code")
                    }
                    if (!conditionJson.isNull("searchPath")) {
                        val searchPathJson = conditionJson.getJSONArray("searchPath")
                        for (j in 0 until searchPathJson.length()) {
                            val searchPathItem = searchPathJson[j]
                            // Non-string entries are skipped, so a path of [1, "level"] becomes
                            // ["level"]. A path of [1] becomes empty, and the whole condition is
                            // dropped below.
                            if (searchPathItem is String) {
                                searchPath.add(searchPathItem)
                            }
                        }
                    }
                    if (!conditionJson.isNull("conditionsType")) {
                        val conditionsType = conditionJson.getString("conditionsType")
                        // Matched case-insensitively against each type's key; an unrecognized
                        // value leaves conditionType null, which drops the condition.
                        conditionType =
                            ABTestConditionType.values().find {
                                it.key.equals(conditionsType, true)
                            }
                    }
                    if (!conditionJson.isNull("comparison")) {
                        val comparisonJson = conditionJson.getJSONObject("comparison")
                        // A comparison missing either key or value counts as absent.
                        if (!comparisonJson.isNull("key") && !comparisonJson.isNull("value")) {
                            comparison = ABTestComparison(
                                comparisonJson.getString("key"),
                                comparisonJson.getString("value")
                            )
                        }
                    }
                    // Only fully specified conditions are kept; an incomplete element is skipped
                    // without failing the whole list.
                    if (code != null && comparison != null && conditionType != null && searchPath.isNotEmpty()) {
                        result += ABTestCondition(
                            code,
                            searchPath,
                            conditionType,
                            comparison
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.error("parseConditionsParam ", e)
            }
            return result
        }
    }

    override var idKey: Long = -1L
    /**
     * Recomputed on every access, so each read builds a new list.
     */
    override val modelColumnsTypes: List<SelectParameter>
        get() = createColumns()
    var projectId = -1L
    var experimentId = -1L
    var creationDate = 0L
    var updateDate = -1L
    var completionDate = 0L
    var isTesting = false
    var parameters: List<ABTestParameter> = listOf()
    var conditions: List<ABTestCondition> = listOf()

    constructor(
        idKey: Long = -1,
        projectId: Long = -1,
        experimentId: Long = -1,
        creationDate: Long = 0,
        updateDate: Long = -1,
        completionDate: Long = 0,
        isTesting: Boolean = false,
        parameters: List<ABTestParameter> = listOf(),
        conditions: List<ABTestCondition> = listOf()
    ) {
        this.idKey = idKey
        this.projectId = projectId
        this.experimentId = experimentId
        this.creationDate = creationDate
        this.updateDate = updateDate
        this.completionDate = completionDate
        this.isTesting = isTesting
        this.parameters = parameters
        this.conditions = conditions
    }

    /**
     * Leaves every field at its property initializer, and these match the defaults of the full
     * constructor.
     */
    constructor()

    /**
     * Builds the row values for every column except _id. Each parameter becomes {"key": ...,
     * "values": {...}} in a JSON array, and each condition uses its own toJson. A JSONException in
     * either loop is logged, and the array keeps the items added before the failure, so a partial
     * JSON string is still returned.
     */
    override fun toList(): List<EventParam> {
        val parametersJson = JSONArray()
        try {
            parameters.forEach {
                val item = JSONObject()
                // accumulate on a fresh object acts like put here; it would only build an array if
                // the same name were added twice.
                item.accumulate("key", it.key)
                val values = JSONObject()
                it.values.forEach { (key, value) ->
                    values.accumulate(key, value)
                }
                item.accumulate("values", values)
                parametersJson.put(item)
            }
        } catch (e: JSONException) {
            Logger.error(
                "When trying to get json string from \n\t[getParameters] method\nan Error has occurred:",
                e
            )
        }

        val conditionsJson = JSONArray()
        try {
            conditions.forEach {
                conditionsJson.put(it.toJson())
            }
        } catch (e: JSONException) {
            Logger.error(
                "When trying to get json string from \n\t[getConditions] method\nan Error has occurred:",
                e
            )
        }

        return listOf(
            EventParam("projectId", EventValue.LongValue(projectId)),
            EventParam("experimentId", EventValue.LongValue(experimentId)),
            EventParam("creationDate", EventValue.LongValue(creationDate)),
            EventParam("updateDate", EventValue.LongValue(updateDate)),
            EventParam("completionDate", EventValue.LongValue(completionDate)),
            EventParam("isTesting", EventValue.BooleanValue(isTesting)),
            EventParam("parameters", EventValue.StringValue(parametersJson.toString())),
            EventParam("conditions", EventValue.StringValue(conditionsJson.toString())),
        )
    }

    /**
     * Merges by name only. An entry whose name matches one of the eight from toList overwrites
     * that value, and other names are ignored. Starting from toList means that fields not passed
     * in keep their current values after the read-back. For example, passing only isTesting = true
     * changes isTesting, and parameters and conditions round-trip through their JSON.
     */
    override fun updateData(eventParams: List<EventParam>) {
        val converted = toList()
        eventParams.forEach { item ->
            val existingItem = converted.find { it.name == item.name && it.value != item.value }
            existingItem?.value = item.value
        }
        findByName(converted, "projectId")?.let { projectId = (it.value as EventValue.LongValue).value }
        findByName(converted, "experimentId")?.let { experimentId = (it.value as EventValue.LongValue).value }
        findByName(converted, "creationDate")?.let { creationDate = (it.value as EventValue.LongValue).value }
        findByName(converted, "updateDate")?.let { updateDate = (it.value as EventValue.LongValue).value }
        findByName(converted, "completionDate")?.let { completionDate = (it.value as EventValue.LongValue).value }
        findByName(converted, "isTesting")?.let { isTesting = (it.value as EventValue.BooleanValue).value }
        // Fields are assigned in sequence. If the parameters JSON fails to parse, the earlier
        // fields are already updated and conditions is left unchanged, and the JSONException is
        // not caught here.
        findByName(converted, "parameters")?.let {
            val parametersJsonStr = (it.value as EventValue.StringValue).value
            val parametersJson = JSONArray(parametersJsonStr)
            val parser = ParametersJsonParser()
            parameters = parser.parseParameters(parametersJson)
        }
        // parseConditions throws only for a malformed top-level array; otherwise incomplete
        // conditions are dropped.
        findByName(converted, "conditions")?.let {
            val conditionsParamData = (it.value as EventValue.StringValue).value
            conditions = parseConditions(conditionsParamData)
        }
    }
}
