/*
 * Converts the engine-and-version row between storage values and an object. init reads all three
 * columns, toList returns engine then version for writing, and updateData sets whichever of the
 * two it is given.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * The engine and SDK version this install runs with (table sdkTools).
 */
class SdkTools(override var idKey: Long, @JvmField var engine: String, @JvmField var version: String) : DbModel {
    override val modelColumnsTypes get() = createColumns()

    /**
     * Both values are written as text; version is kept as a string and is not parsed into numbers.
     */
    override fun toList(): List<EventParam> = listOf(
        EventParam("engine", EventValue.StringValue(engine)),
        EventParam("version", EventValue.StringValue(version)))

    override fun updateData(eventParams: List<EventParam>) {
        // Each name is handled on its own, so updating only version leaves engine unchanged; other
        // names are skipped.
        for (param in eventParams) when (param.name) {
            "engine" -> engine = (param.value as EventValue.StringValue).value
            "version" -> version = (param.value as EventValue.StringValue).value
        }
    }

    companion object {
        @JvmStatic
        fun init(item: Map<String, EventValue>) = SdkTools((item["_id"] as EventValue.LongValue).value,
            (item["engine"] as EventValue.StringValue).value,
            (item["version"] as EventValue.StringValue).value)

        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("engine", TextColumnType),
            SelectParameter("version", TextColumnType))
    }
}
