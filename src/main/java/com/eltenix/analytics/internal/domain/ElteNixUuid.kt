/*
 * Converts the single-column uuid row between storage values and an object. init reads a selected
 * row keyed by column name, toList yields the value to write without _id, and updateData sets uuid
 * from matching values.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * The install id sent with each report (table elteNixUuid).
 */
class ElteNixUuid(override var idKey: Long, @JvmField var uuid: String) : DbModel {
    override val modelColumnsTypes get() = createColumns()

    override fun toList(): List<EventParam> = listOf(EventParam("uuid", EventValue.StringValue(uuid)))

    override fun updateData(eventParams: List<EventParam>) {
        // Unknown names are ignored; a uuid value that is not a StringValue throws
        // ClassCastException.
        for (param in eventParams) when (param.name) {
            "uuid" -> uuid = (param.value as EventValue.StringValue).value
        }
    }

    companion object {
        /**
         * Throws when _id or uuid is absent or holds another EventValue kind.
         */
        @JvmStatic
        fun init(item: Map<String, EventValue>) = ElteNixUuid((item["_id"] as EventValue.LongValue).value,
            (item["uuid"] as EventValue.StringValue).value)

        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("uuid", TextColumnType))
    }
}
