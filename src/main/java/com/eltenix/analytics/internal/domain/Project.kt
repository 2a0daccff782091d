/*
 * Converts a project row, identified by its app key, between storage values and an object. init
 * reads _id and appKey from a selected row, toList returns appKey alone for writing, and
 * updateData sets appKey when given.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * An app known by its application key (table projects).
 */
class Project(override var idKey: Long, @JvmField var appKey: String) : DbModel {
    /**
     * A fresh list from createColumns on each read, with _id first and then appKey.
     */
    override val modelColumnsTypes get() = createColumns()

    override fun toList(): List<EventParam> = listOf(EventParam("appKey", EventValue.StringValue(appKey)))

    override fun updateData(eventParams: List<EventParam>) {
        for (param in eventParams) when (param.name) {
            "appKey" -> appKey = (param.value as EventValue.StringValue).value
        }
    }

    companion object {
        /**
         * Throws if appKey or _id is missing or of another EventValue kind.
         */
        @JvmStatic
        fun init(item: Map<String, EventValue>) = Project((item["_id"] as EventValue.LongValue).value,
            (item["appKey"] as EventValue.StringValue).value)

        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("appKey", TextColumnType))
    }
}
