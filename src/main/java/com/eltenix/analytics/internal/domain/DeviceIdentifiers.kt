/*
 * Converts one device-id row between the column-keyed values the storage layer uses and a mutable
 * object. init reads a selected row, toList gives the values to write, and updateData applies
 * written or read values back onto the field.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * The identifiers of this device (table deviceIdentifiers).
 */
class DeviceIdentifiers(override var idKey: Long, @JvmField var deviceId: String) : DbModel {
    /**
     * Built anew from createColumns on each read, which puts _id ahead of the columns toList
     * writes.
     */
    override val modelColumnsTypes get() = createColumns()

    override fun toList(): List<EventParam> = listOf(EventParam("deviceId", EventValue.StringValue(deviceId)))

    override fun updateData(eventParams: List<EventParam>) {
        // Names other than deviceId are skipped; if deviceId appears twice, the later value wins.
        for (param in eventParams) when (param.name) {
            "deviceId" -> deviceId = (param.value as EventValue.StringValue).value
        }
    }

    companion object {
        @JvmStatic
        fun init(item: Map<String, EventValue>) = DeviceIdentifiers((item["_id"] as EventValue.LongValue).value,
            (item["deviceId"] as EventValue.StringValue).value)

        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("deviceId", TextColumnType))
    }
}
