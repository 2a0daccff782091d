/*
 * Converts a project's subscription row between storage values and an object, keeping one flag for
 * the restore event. toList writes projectId and the flag as a BooleanValue, and updateData sets
 * either of them when given.
 */
package com.eltenix.analytics.internal.domain.events.correncyPayment

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.BooleanColumnType
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter

/**
 * The subscription state of a project (table subscriptions): whether the restore event was sent.
 */
class Subscription(override var idKey: Long, @JvmField var projectId: Long, @JvmField var alreadySendRestoreEvent: Boolean) : DbModel {
    override val modelColumnsTypes get() = createColumns()

    /**
     * The flag uses a boolean value kind, matching BooleanColumnType in createColumns.
     */
    override fun toList(): List<EventParam> = listOf(
        EventParam("projectId", EventValue.LongValue(projectId)),
        EventParam("alreadySendRestoreEvent", EventValue.BooleanValue(alreadySendRestoreEvent)))

    override fun updateData(eventParams: List<EventParam>) {
        // Names not listed are skipped, and a later duplicate overwrites an earlier one, so a list
        // carrying the flag twice ends with the second value.
        for (param in eventParams) when (param.name) {
            "projectId" -> projectId = (param.value as EventValue.LongValue).value
            "alreadySendRestoreEvent" -> alreadySendRestoreEvent = (param.value as EventValue.BooleanValue).value
        }
    }

    companion object {
        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("projectId", IntegerColumnType),
            SelectParameter("alreadySendRestoreEvent", BooleanColumnType))
    }
}
