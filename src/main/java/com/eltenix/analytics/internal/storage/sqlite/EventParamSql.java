/*
 * Translates between SQLite rows and lists of EventParam: readEventParams turns the current cursor
 * row into typed parameters according to a list of SelectParameter columns, and appendSelection
 * grows a WHERE clause and its argument list one parameter at a time. The selection builder and
 * argument list are shared across successive appendSelection calls, and each call adds one
 * condition joined with " and ", pushing any bound argument in the same order as its placeholder.
 * A RemoveMode supplies the text appended after a column name.
 */
package com.eltenix.analytics.internal.storage.sqlite;

import android.database.Cursor;

import com.eltenix.analytics.internal.storage.EventParam;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class EventParamSql {
    public static final EventParamSqlHelper helper = new EventParamSqlHelper();

    public static final class EventParamSqlHelper {
        @NotNull
        public final List<EventParam> readEventParams(@NotNull Cursor cursor, @NotNull List<SelectParameter> list) {
            Intrinsics.checkNotNullParameter(cursor, "cursor");
            Intrinsics.checkNotNullParameter(list, "columns");
            ArrayList arrayList = new ArrayList();
            for (SelectParameter selectParameter : list) {
                EventParam eventParam = null;
                if (selectParameter.columnType instanceof IntColumnType) {
                    String columnName = selectParameter.columnName;
                    eventParam = new EventParam(columnName, new EventValue.IntValue(cursor.getInt(cursor.getColumnIndex(columnName))));
                } else if (selectParameter.columnType instanceof IntegerColumnType) {
                    String columnName = selectParameter.columnName;
                    eventParam = new EventParam(columnName, new EventValue.LongValue(cursor.getLong(cursor.getColumnIndex(columnName))));
                } else if (selectParameter.columnType instanceof BooleanColumnType) {
                    String columnName = selectParameter.columnName;
                    // A stored integer maps to true only when it is exactly 1, so 0, 2 or -1 all
                    // read as false.
                    eventParam = new EventParam(columnName, new EventValue.BooleanValue(cursor.getInt(cursor.getColumnIndex(columnName)) == 1));
                } else if (selectParameter.columnType instanceof TextColumnType) {
                    String columnName = selectParameter.columnName;
                    String string = cursor.getString(cursor.getColumnIndex(columnName));
                    // A NULL in a TextColumnType column makes this check throw;
                    // StringOrNullColumnType is the kind for nullable text.
                    Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(columnIndex)");
                    eventParam = new EventParam(columnName, new EventValue.StringValue(string));
                } else if (selectParameter.columnType instanceof LongOrNullColumnType) {
                    String columnName = selectParameter.columnName;
                    int columnIndex = cursor.getColumnIndex(columnName);
                    // isNull is tested before reading, so a NULL cell becomes a null Long rather
                    // than whatever getLong returns for it.
                    eventParam = new EventParam(columnName, new EventValue.LongOrNullValue(cursor.isNull(columnIndex) ? null : Long.valueOf(cursor.getLong(columnIndex))));
                } else if (selectParameter.columnType instanceof StringOrNullColumnType) {
                    String columnName = selectParameter.columnName;
                    int columnIndex = cursor.getColumnIndex(columnName);
                    eventParam = new EventParam(columnName, new EventValue.StringOrNullValue(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex)));
                } else {
                    // A column type with no branch above aborts the whole read, discarding the
                    // parameters already built.
                    throw new NoWhenBranchMatchedException();
                }
                arrayList.add(eventParam);
            }
            return arrayList;
        }

        /**
         * Adds a numeric condition: the name plus the mode's text, with the number converted by
         * String.valueOf as its argument; appendSelection calls it only for Int, Long and Double
         * values. For example, with sb holding "a LIKE ?" and an IntValue 5 named count, sb gains
         * " and count" followed by the mode text and the list gains "5".
         */
        public final void appendParamCondition(EventParam eventParam, StringBuilder sb, List<String> list, RemoveMode mode) {
            // A non-empty builder already holds a condition, so the new one must be joined to it.
            if (sb.length() > 0) {
                sb.append(" and ");
            }
            sb.append(String.valueOf(eventParam.getName()) + mode.value);
            EventValue value = eventParam.getValue();
            if (value instanceof EventValue.IntValue) {
                list.add(String.valueOf(((EventValue.IntValue) value).value));
            } else if (value instanceof EventValue.LongValue) {
                list.add(String.valueOf(((EventValue.LongValue) value).value));
            } else if (value instanceof EventValue.DoubleValue) {
                list.add(String.valueOf(((EventValue.DoubleValue) value).value));
            }
        }

        /**
         * Dispatches on the value's subtype; a parameter holding IntOrNullValue, LongOrNullValue
         * or DoubleOrNullValue matches no branch and leaves both the builder and the list
         * unchanged.
         */
        public final void appendSelection(@NotNull EventParam eventParam, @NotNull StringBuilder sb, @NotNull List<String> list, @NotNull RemoveMode removeMode) {
            Intrinsics.checkNotNullParameter(eventParam, "param");
            Intrinsics.checkNotNullParameter(sb, "selectionBuilder");
            Intrinsics.checkNotNullParameter(list, "selectionArgsList");
            Intrinsics.checkNotNullParameter(removeMode, "removerPattern");
            EventValue value = eventParam.getValue();
            // Each branch below repeats the join rule of appendParamCondition before writing its
            // own condition.
            if ((value instanceof EventValue.IntValue) || (value instanceof EventValue.LongValue) || (value instanceof EventValue.DoubleValue)) {
                appendParamCondition(eventParam, sb, list, removeMode);
            } else if (value instanceof EventValue.BooleanValue) {
                boolean needsAnd = true;
                if (sb.length() <= 0) {
                    needsAnd = false;
                }
                if (needsAnd) {
                    sb.append(" and ");
                }
                sb.append(String.valueOf(eventParam.getName()) + removeMode.value);
                // Booleans are bound as "1" or "0", the same encoding readEventParams decodes.
                list.add(((EventValue.BooleanValue) eventParam.getValue()).value ? "1" : "0");
            } else if (value instanceof EventValue.StringOrNullValue) {
                boolean needsAnd = true;
                if (sb.length() <= 0) {
                    needsAnd = false;
                }
                if (needsAnd) {
                    sb.append(" and ");
                }
                String nullableValue = ((EventValue.StringOrNullValue) eventParam.getValue()).value;
                // For a null value, JEST_ONE yields IS NULL and every other mode yields IS NOT
                // NULL, and no argument is added because that condition has no placeholder.
                if (nullableValue == null) {
                    // A null selection argument can't be bound, so a null value is matched with IS NULL.
                    sb.append(String.valueOf(eventParam.getName()) + (removeMode == RemoveMode.JEST_ONE ? " IS NULL" : " IS NOT NULL"));
                    return;
                }
                // Only the first string condition uses LIKE, later ones use the remove pattern
                sb.append(StringsKt.contains(sb, "LIKE", false) ? String.valueOf(eventParam.getName()) + removeMode.value : String.valueOf(eventParam.getName()) + " LIKE ?");
                list.add(nullableValue);
            } else if (value instanceof EventValue.StringValue) {
                boolean needsAnd = true;
                if (sb.length() <= 0) {
                    needsAnd = false;
                }
                if (needsAnd) {
                    sb.append(" and ");
                }
                // Trace: strings name="x" then type="y" on an empty builder give "name LIKE ? and
                // type" followed by the mode text, with arguments ["x", "y"]. The LIKE test is
                // case-sensitive and scans the whole builder, column names included.
                sb.append(StringsKt.contains(sb, "LIKE", false) ? String.valueOf(eventParam.getName()) + removeMode.value : String.valueOf(eventParam.getName()) + " LIKE ?");
                list.add(((EventValue.StringValue) eventParam.getValue()).value);
            }
        }
    }
}
