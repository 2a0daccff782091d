/*
 * Copies a list of typed event parameters into an Android ContentValues, using each parameter's
 * name as the column key and the wrapped value of its EventValue subtype as the stored value. The
 * given ContentValues is filled in place and also returned, so a call can be chained straight into
 * an insert or update.
 */
package com.eltenix.analytics.internal.storage.sqlite;

import android.content.ContentValues;

import com.eltenix.analytics.internal.storage.EventParam;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ContentValuesMapper {
    @NotNull
    public static final ContentValues fillContentValues(@NotNull ContentValues contentValues, @NotNull List<EventParam> list) {
        Intrinsics.checkNotNullParameter(contentValues, "<this>");
        Intrinsics.checkNotNullParameter(list, "params");
        // Parameters are written in list order, so when two share a name the later value replaces
        // the earlier one under that key. A value of a subtype with no branch below is left out
        // without error.
        for (EventParam eventParam : list) {
            EventValue value = eventParam.getValue();
            if (value instanceof EventValue.IntValue) {
                contentValues.put(eventParam.getName(), Integer.valueOf(((EventValue.IntValue) eventParam.getValue()).value));
            } else if (value instanceof EventValue.LongValue) {
                contentValues.put(eventParam.getName(), Long.valueOf(((EventValue.LongValue) eventParam.getValue()).value));
            } else if (value instanceof EventValue.DoubleValue) {
                contentValues.put(eventParam.getName(), Double.valueOf(((EventValue.DoubleValue) eventParam.getValue()).value));
            } else if (value instanceof EventValue.BooleanValue) {
                // Booleans go in as Boolean objects; readEventParams reads them back as true only
                // when the stored integer equals 1.
                contentValues.put(eventParam.getName(), Boolean.valueOf(((EventValue.BooleanValue) eventParam.getValue()).value));
            } else if (value instanceof EventValue.StringValue) {
                contentValues.put(eventParam.getName(), ((EventValue.StringValue) eventParam.getValue()).value);
            } else if (value instanceof EventValue.IntOrNullValue) {
                // The nullable variants put their value as is, so a null becomes a null entry for
                // that column instead of being skipped.
                contentValues.put(eventParam.getName(), ((EventValue.IntOrNullValue) eventParam.getValue()).value);
            } else if (value instanceof EventValue.LongOrNullValue) {
                contentValues.put(eventParam.getName(), ((EventValue.LongOrNullValue) eventParam.getValue()).value);
            } else if (value instanceof EventValue.DoubleOrNullValue) {
                contentValues.put(eventParam.getName(), ((EventValue.DoubleOrNullValue) eventParam.getValue()).value);
            } else if (value instanceof EventValue.StringOrNullValue) {
                contentValues.put(eventParam.getName(), ((EventValue.StringOrNullValue) eventParam.getValue()).value);
            }
        }
        return contentValues;
    }
}
