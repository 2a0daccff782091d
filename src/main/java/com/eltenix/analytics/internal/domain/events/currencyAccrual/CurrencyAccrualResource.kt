/*
 * Converts one currency-accrual row between storage values and an object, storing the accrual type
 * as a number. toList writes six values in createColumns order without _id, turning type into its
 * ordinal. updateData sets whichever fields it is given and maps a stored number back to a type
 * through getAccrualType.
 */
package com.eltenix.analytics.internal.domain.events.currencyAccrual

import com.eltenix.analytics.external.analytics.DTDAccrualType
import com.eltenix.analytics.external.analytics.getAccrualType
import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * One currency accrual of a user (table currencyAccrualResources): how it came (type, stored as
 * its ordinal), which currency, how much, from where and when.
 */
class CurrencyAccrualResource(
    override var idKey: Long,
    @JvmField var userId: Long,
    @JvmField var type: DTDAccrualType,
    @JvmField var name: String,
    @JvmField var amount: Long,
    @JvmField var source: String,
    @JvmField var timestamp: Long
) : DbModel {
    override val modelColumnsTypes get() = createColumns()

    override fun toList(): List<EventParam> = listOf(
        EventParam("userId", EventValue.LongValue(userId)),
        EventParam("type", EventValue.LongValue(type.ordinal.toLong())),
        EventParam("name", EventValue.StringValue(name)),
        EventParam("amount", EventValue.LongValue(amount)),
        EventParam("source", EventValue.StringValue(source)),
        EventParam("timestamp", EventValue.LongValue(timestamp)))

    override fun updateData(eventParams: List<EventParam>) {
        for (param in eventParams) when (param.name) {
            "userId" -> userId = (param.value as EventValue.LongValue).value
            "type" -> type = getAccrualType((param.value as EventValue.LongValue).value)
            "name" -> name = (param.value as EventValue.StringValue).value
            "amount" -> amount = (param.value as EventValue.LongValue).value
            "source" -> source = (param.value as EventValue.StringValue).value
            "timestamp" -> timestamp = (param.value as EventValue.LongValue).value
        }
    }

    companion object {
        /**
         * Column names must match the EventParam names in toList and updateData, or values will
         * not reach their fields.
         */
        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("userId", IntegerColumnType),
            SelectParameter("type", IntegerColumnType),
            SelectParameter("name", TextColumnType),
            SelectParameter("amount", IntegerColumnType),
            SelectParameter("source", TextColumnType),
            SelectParameter("timestamp", IntegerColumnType))
    }
}
