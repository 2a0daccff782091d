package com.eltenix.analytics.internal.storage

import com.eltenix.analytics.internal.storage.sqlite.EventValue

/**
 * One named column value: a row's field for insert and update, or a condition for select,
 * update and delete. The value can be replaced; the name cannot.
 */
data class EventParam(val name: String, var value: EventValue)

/**
 * Gives the first param with the given name, or null when the list has none.
 */
fun findByName(list: List<EventParam>, name: String): EventParam? = list.firstOrNull { it.name == name }
