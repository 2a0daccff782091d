/*
 * Converts one reported-order row between storage values and an object. toList writes projectId
 * then orderId, and updateData sets whichever of them it is given, casting projectId to LongValue
 * and orderId to StringValue.
 */
package com.eltenix.analytics.internal.domain.events.correncyPayment

import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.EventValue
import com.eltenix.analytics.internal.storage.sqlite.IntegerColumnType
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.TextColumnType

/**
 * An order already reported for a project (table paymentMarks).
 */
class PaymentMark(override var idKey: Long, @JvmField var projectId: Long, @JvmField var orderId: String) : DbModel {
    /**
     * Rebuilt on each read; _id is listed first but is never written by toList.
     */
    override val modelColumnsTypes get() = createColumns()

    override fun toList(): List<EventParam> = listOf(
        EventParam("projectId", EventValue.LongValue(projectId)),
        EventParam("orderId", EventValue.StringValue(orderId)))

    override fun updateData(eventParams: List<EventParam>) {
        // A name other than projectId or orderId is skipped, and a value of the wrong EventValue
        // kind throws ClassCastException.
        for (param in eventParams) when (param.name) {
            "projectId" -> projectId = (param.value as EventValue.LongValue).value
            "orderId" -> orderId = (param.value as EventValue.StringValue).value
        }
    }

    companion object {
        @JvmStatic
        fun createColumns(): List<SelectParameter> = listOf(
            SelectParameter("_id", IntegerColumnType),
            SelectParameter("projectId", IntegerColumnType),
            SelectParameter("orderId", TextColumnType))
    }
}
