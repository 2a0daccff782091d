/*
 * Converts a user's per-level currency total between storage values and an object, writing the
 * kind as CurrencyAccrualType.value rather than its ordinal. toList writes userId, type, name and
 * amount, and updateData sets whichever it is given, looking the kind up by that value.
 */
package com.eltenix.analytics.internal.domain.events.currencyAccrual

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * A user's running total of one currency of one kind within the current level (table
 * levelResource); type is stored as its value.
 */
class LevelResource(
    override var idKey: Long,
    @JvmField var userId: Long,
    @JvmField var type: CurrencyAccrualType,
    @JvmField var name: String,
    @JvmField var amount: Long
) : DbModel {
    override val modelColumnsTypes get() = createColumns()

    override fun toList(): List<EventParam> = listOf(
        EventParam("userId", EventValue.LongValue(userId)),
        EventParam("type", EventValue.LongValue(type.value)),
        EventParam("name", EventValue.StringValue(name)),
        EventParam("amount", EventValue.LongValue(amount)))

    override fun updateData(eventParams: List<EventParam>) {
        // For type, the stored number is matched against each constant's value, so 1 finds Bought;
        // other names are skipped.
        for (param in eventParams) when (param.name) {
            "userId" -> userId = (param.value as EventValue.LongValue).value
            // An unknown value leaves type as it was.
            "type" -> CurrencyAccrualType.values().lastOrNull { it.value == (param.value as EventValue.LongValue).value }?.let { type = it }
            "name" -> name = (param.value as EventValue.StringValue).value
            "amount" -> amount = (param.value as EventValue.LongValue).value
        }
    }

    companion object {
        /**
         * Same names and order as toList, with _id first.
         */
        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("userId", IntegerColumnType),
            SelectParameter("type", IntegerColumnType),
            SelectParameter("name", TextColumnType),
            SelectParameter("amount", IntegerColumnType))
    }
}
