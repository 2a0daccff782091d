/*
 * A tutorial mark row: toList gives userId and step as named values, updateData sets them back
 * from such values, and createColumns lists _id, userId and step for reading.
 */
package com.eltenix.analytics.internal.domain.events.tutorial

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntColumnType
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter

/**
 * A tutorial step a user reached (table tutorialMarkEntry).
 */
class TutorialMark(override var idKey: Long, @JvmField var userId: Long, @JvmField var step: Int) : DbModel {
    override val modelColumnsTypes get() = createColumns()

    /**
     * The row id is not in the list; it is carried in idKey.
     */
    override fun toList(): List<EventParam> = listOf(
        EventParam("userId", EventValue.LongValue(userId)),
        EventParam("step", EventValue.IntValue(step)))

    override fun updateData(eventParams: List<EventParam>) {
        // Other names are ignored; step must arrive as an IntValue and userId as a LongValue, or
        // the cast throws.
        for (param in eventParams) when (param.name) {
            "userId" -> userId = (param.value as EventValue.LongValue).value
            "step" -> step = (param.value as EventValue.IntValue).value
        }
    }

    companion object {
        /**
         * JvmStatic lets Java call TutorialMark.createColumns() without going through Companion.
         */
        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("userId", IntegerColumnType),
            SelectParameter("step", IntColumnType))
    }
}
