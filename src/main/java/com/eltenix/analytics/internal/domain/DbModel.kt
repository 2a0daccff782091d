package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.EventParam
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter

/**
 * One row of a Repository table. idKey is the row's _id (-1 until inserted), modelColumnsTypes
 * the table's columns, toList the row's values without _id, and updateData sets the fields from
 * such values.
 */
interface DbModel {
    var idKey: Long
    val modelColumnsTypes: List<SelectParameter>

    fun toList(): List<EventParam>

    fun updateData(eventParams: List<EventParam>)

    fun updateKey(idKey: Long) {
        this.idKey = idKey
    }
}
