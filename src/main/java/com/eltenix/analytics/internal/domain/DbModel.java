package com.eltenix.analytics.internal.domain;

import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter;

import java.util.List;

/**
 * One row of a Repository table. idKey is the row's _id (-1 until inserted), modelColumnsTypes
 * the table's columns, toList the row's values without _id, and updateData sets the fields from
 * such values.
 */
public interface DbModel {
    long getIdKey();

    void setIdKey(long idKey);

    List<SelectParameter> getModelColumnsTypes();

    List<EventParam> toList();

    void updateData(List<EventParam> eventParams);

    default void updateKey(long idKey) {
        setIdKey(idKey);
    }
}
