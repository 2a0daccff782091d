/*
 * Converts a user's card row between storage values and an object, keeping the properties both as
 * a map and as their JSON text. toList first rewrites json from the map with toJsonString, then
 * writes it along with the changed keys as a JSON array and the two flags. updateData rebuilds the
 * map from json with fromJsonString and turns the array back into a list. A parse failure is
 * logged and leaves the earlier map or key list in place.
 */
package com.eltenix.analytics.internal.domain.events.people

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.BooleanColumnType
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

import org.json.JSONArray
import org.json.JSONException

/**
 * A user's card (table peopleCards): the properties, stored as PeoplePropertiesJson text, the
 * keys changed since the last send (a JSON array), and whether it was updated or cleared.
 */
class PeopleCard(
    override var idKey: Long,
    @JvmField var userId: Long,
    @JvmField var json: String,
    @JvmField var properties: Map<String, @JvmSuppressWildcards PeopleCardValue>,
    @JvmField var changedKeys: List<String>,
    @JvmField var updated: Boolean,
    @JvmField var cleared: Boolean
) : DbModel {
    /**
     * Built anew from createColumns on each read; it lists _id before the five columns toList
     * writes.
     */
    override val modelColumnsTypes get() = createColumns()

    override fun toList(): List<EventParam> {
        // The properties are written afresh, so json follows any change made to the map.
        json = properties.toJsonString()
        return listOf(
            EventParam("userId", EventValue.LongValue(userId)),
            EventParam("json", EventValue.StringValue(json)),
            EventParam("changedKeys", EventValue.StringValue(JSONArray(changedKeys).toString())),
            EventParam("updated", EventValue.BooleanValue(updated)),
            EventParam("cleared", EventValue.BooleanValue(cleared)))
    }

    override fun updateData(eventParams: List<EventParam>) {
        for (param in eventParams) when (param.name) {
            "userId" -> userId = (param.value as EventValue.LongValue).value
            "json" -> {
                // json is set before parsing, so it holds the new text even when parsing fails and
                // properties keep their earlier map.
                json = (param.value as EventValue.StringValue).value
                try {
                    properties = fromJsonString(json)
                } catch (e: JSONException) {
                    Logger.error("PeopleCard json", e)
                }
            }
            "changedKeys" -> try {
                val keys = JSONArray((param.value as EventValue.StringValue).value)
                // The list is built whole before it is assigned, so a failure partway keeps the
                // old keys; for example, ["age","name"] becomes a two-element list.
                changedKeys = ArrayList<String>().apply { for (i in 0 until keys.length()) add(keys.getString(i)) }
            } catch (e: JSONException) {
                Logger.error("PeopleCard changedKeys", e)
            }
            "updated" -> updated = (param.value as EventValue.BooleanValue).value
            "cleared" -> cleared = (param.value as EventValue.BooleanValue).value
        }
    }

    companion object {
        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("userId", IntegerColumnType),
            SelectParameter("json", TextColumnType),
            SelectParameter("changedKeys", TextColumnType),
            SelectParameter("updated", BooleanColumnType),
            SelectParameter("cleared", BooleanColumnType))
    }
}
