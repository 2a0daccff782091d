/*
 * Converts a users row between storage values and an object. userId and sessionId are nullable, so
 * they use the OrNull value and column kinds, which lets a null id or session be written and read.
 * init reads a selected row, toList returns the three non-id values for writing, and updateData
 * sets those it is given.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.LongOrNullColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.StringOrNullColumnType

/**
 * One user of a project (table users): the id the app set, if any, and the current session.
 */
class User(
    override var idKey: Long,
    @JvmField var projectId: Long,
    @JvmField var userId: String?,
    @JvmField var sessionId: Long?
) : DbModel {
    override val modelColumnsTypes get() = createColumns()

    fun getSessionId(): Long? = sessionId

    override fun toList(): List<EventParam> = listOf(
        EventParam("projectId", EventValue.LongValue(projectId)),
        EventParam("userId", EventValue.StringOrNullValue(userId)),
        EventParam("sessionId", EventValue.LongOrNullValue(sessionId)))

    /**
     * The casts must match toList: userId needs a StringOrNullValue and sessionId a
     * LongOrNullValue even when non-null, or a ClassCastException follows.
     */
    override fun updateData(eventParams: List<EventParam>) {
        for (param in eventParams) when (param.name) {
            "projectId" -> projectId = (param.value as EventValue.LongValue).value
            "userId" -> userId = (param.value as EventValue.StringOrNullValue).value
            "sessionId" -> sessionId = (param.value as EventValue.LongOrNullValue).value
        }
    }

    companion object {
        /**
         * A row missing userId or sessionId throws rather than defaulting to null, because a
         * missing key gives null, which the non-null cast rejects.
         */
        @JvmStatic
        fun init(item: Map<String, EventValue>) = User((item["_id"] as EventValue.LongValue).value,
            (item["projectId"] as EventValue.LongValue).value,
            (item["userId"] as EventValue.StringOrNullValue).value,
            (item["sessionId"] as EventValue.LongOrNullValue).value)

        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("projectId", IntegerColumnType),
            SelectParameter("userId", StringOrNullColumnType),
            SelectParameter("sessionId", LongOrNullColumnType))
    }
}
