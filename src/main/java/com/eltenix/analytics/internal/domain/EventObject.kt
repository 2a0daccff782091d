/*
 * Holds one queued event row and converts it between storage values and an object. init reads all
 * four columns from a selected row, and toList returns userId, code and json in column order
 * without _id. updateData overwrites only the fields named in its input, so a partial list leaves
 * the rest as they were.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * One stored event of a user (table events): its code and its JSON body, sent in a report
 * and removed once the backend accepts it.
 */
class EventObject(
    override var idKey: Long,
    @JvmField var userId: Long,
    @JvmField var code: String,
    @JvmField var json: String
) : DbModel {
    override val modelColumnsTypes get() = createColumns()

    /**
     * Order follows createColumns minus _id; json is stored as given, with no parsing here.
     */
    override fun toList(): List<EventParam> = listOf(
        EventParam("userId", EventValue.LongValue(userId)),
        EventParam("code", EventValue.StringValue(code)),
        EventParam("json", EventValue.StringValue(json)))

    override fun updateData(eventParams: List<EventParam>) {
        for (param in eventParams) when (param.name) {
            "userId" -> userId = (param.value as EventValue.LongValue).value
            "code" -> code = (param.value as EventValue.StringValue).value
            "json" -> json = (param.value as EventValue.StringValue).value
        }
    }

    companion object {
        /**
         * Each cast throws if its key is missing or holds a different EventValue kind, so the
         * selected row must carry all four columns.
         */
        @JvmStatic
        fun init(item: Map<String, EventValue>) = EventObject((item["_id"] as EventValue.LongValue).value,
            (item["userId"] as EventValue.LongValue).value,
            (item["code"] as EventValue.StringValue).value,
            (item["json"] as EventValue.StringValue).value)

        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("userId", IntegerColumnType),
            SelectParameter("code", TextColumnType),
            SelectParameter("json", TextColumnType))
    }
}
