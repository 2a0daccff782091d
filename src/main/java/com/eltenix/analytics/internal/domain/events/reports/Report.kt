/*
 * A stored report row of a user: toList and updateData map userId, packagesJson and uuid to and
 * from named column values, and createColumns lists the same columns after _id. The packages list
 * is kept only in memory; just its JSON text, packagesJson, is written.
 */
package com.eltenix.analytics.internal.domain.events.reports

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.StringOrNullColumnType
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * A report of a user waiting to be sent (table reports). packagesJson is the stored form,
 * {"packages":[..]}, from which Repository reads packages.
 */
class Report(
    override var idKey: Long,
    @JvmField var userId: Long,
    @JvmField var packagesJson: String?,
    @JvmField var packages: List<ReportPackage>,
    @JvmField var uuid: String
) : DbModel {
    /**
     * Builds a new column list on every read.
     */
    override val modelColumnsTypes get() = createColumns()

    /**
     * _id and packages are left out; the id travels in idKey, and packages live only as
     * packagesJson.
     */
    override fun toList(): List<EventParam> = listOf(
        EventParam("userId", EventValue.LongValue(userId)),
        EventParam("packagesJson", EventValue.StringOrNullValue(packagesJson)),
        EventParam("uuid", EventValue.StringValue(uuid)))

    override fun updateData(eventParams: List<EventParam>) {
        // Names not listed are skipped; a value of another EventValue kind for a listed name
        // throws ClassCastException.
        for (param in eventParams) when (param.name) {
            "userId" -> userId = (param.value as EventValue.LongValue).value
            "packagesJson" -> packagesJson = (param.value as EventValue.StringOrNullValue).value
            "uuid" -> uuid = (param.value as EventValue.StringValue).value
        }
    }

    companion object {
        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("userId", IntegerColumnType),
            SelectParameter("packagesJson", StringOrNullColumnType),
            SelectParameter("uuid", TextColumnType))
    }
}
