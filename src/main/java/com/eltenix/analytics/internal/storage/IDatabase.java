package com.eltenix.analytics.internal.storage;

import com.eltenix.analytics.internal.storage.sqlite.EventValue;
import com.eltenix.analytics.internal.storage.sqlite.RemoveMode;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;

import java.util.List;
import java.util.Map;

/**
 * Table access by name. Rows go in as EventParams and come out as column name to value maps;
 * whereValues are joined with "and", each compared by the given RemoveMode.
 */
public interface IDatabase {
    /**
     * Returns the new row's _id.
     */
    long insert(String tableName, List<EventParam> values);

    List<Map<String, EventValue>> select(String tableName, List<SelectParameter> columns, List<EventParam> whereValues);

    /**
     * Returns the number of rows removed; no whereValues removes every row.
     */
    Integer delete(String tableName, List<EventParam> whereValues, RemoveMode removeMode);

    Integer update(String tableName, List<EventParam> whereValues, List<EventParam> values);
}
