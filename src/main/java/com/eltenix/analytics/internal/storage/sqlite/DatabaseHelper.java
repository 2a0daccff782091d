/*
 * Keeps analytics rows in one SQLite database and turns each IDatabase call into Android's insert,
 * query, update or delete. Every time the database opens, onOpen creates any missing table from
 * the tables map. Select, delete and update build their WHERE text and its arguments in one pass
 * through the private selection helper, which passes each EventParam to EventParamSql.helper. An
 * empty WHERE text is sent as null. Select reads each cursor row through EventParamSql.helper into
 * a map keyed by column name, with rows ordered by _id.
 */
package com.eltenix.analytics.internal.storage.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltenix.analytics.internal.storage.EventParam;
import com.eltenix.analytics.internal.storage.IDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * IDatabase over one SQLite file. Each table is made from its model's columns (tables maps a table
 * name to them) with _id as its key; values are always bound as arguments.
 */
public final class DatabaseHelper extends SQLiteOpenHelper implements IDatabase {
    /**
     * Table name to its columns; it is read only in onOpen, to build the CREATE TABLE statements.
     */
    private final Map<String, List<SelectParameter>> tables;

    public DatabaseHelper(Context context, String name, Map<String, List<SelectParameter>> tables) {
        // The version is fixed at 1 with no cursor factory; SQLiteOpenHelper calls onUpgrade only
        // when this number is above the version stored in the file.
        super(context, name, null, 1);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables are made in onOpen, which also runs right after onCreate.
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs on every open; IF NOT EXISTS leaves existing tables untouched, so a table whose
        // column list changes keeps the columns it was first made with.
        for (Map.Entry<String, List<SelectParameter>> table : this.tables.entrySet()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table.getKey() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (SelectParameter column : table.getValue()) {
                // _id is already declared as the autoincrement key, so a model column of that name
                // is skipped rather than declared twice.
                if (column.columnName.equals("_id")) {
                    continue;
                }
                // Only the two text types become TEXT and every other column type becomes INTEGER,
                // e.g. table "events" with name: TextColumnType and count: IntColumnType gives
                // "CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT, name
                // TEXT, count INTEGER)".
                boolean text = (column.columnType instanceof TextColumnType) || (column.columnType instanceof StringOrNullColumnType);
                sql.append(", ").append(column.columnName).append(text ? " TEXT" : " INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public long insert(String tableName, List<EventParam> values) {
        // SQLiteDatabase.insert returns the new rowid, which is _id because _id is the INTEGER
        // PRIMARY KEY, or -1 when the insert fails.
        return getWritableDatabase().insert(tableName, null, ContentValuesMapper.fillContentValues(new ContentValues(), values));
    }

    @Override
    public List<Map<String, EventValue>> select(String tableName, List<SelectParameter> columns, List<EventParam> whereValues) {
        StringBuilder selection = new StringBuilder();
        // Select conditions are always equality tests; only delete lets the caller pick the
        // RemoveMode.
        List<String> args = selection(whereValues, selection, RemoveMode.JEST_ONE);
        String[] columnNames = new String[columns.size()];
        for (int i = 0; i < columnNames.length; i++) {
            columnNames[i] = columns.get(i).columnName;
        }
        List<Map<String, EventValue>> rows = new ArrayList<>();
        // Placeholders and args come from the same pass, so each ? meets its own value. Rows are
        // ordered by _id. With no where values the selection is null and every row comes back.
        Cursor cursor = getReadableDatabase().query(tableName, columnNames, selectionOrNull(selection), args.toArray(new String[0]), null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                SelectRecords records = new SelectRecords(EventParamSql.helper.readEventParams(cursor, columns));
                // LinkedHashMap keeps the columns in the order readEventParams returned them.
                Map<String, EventValue> row = new LinkedHashMap<>();
                for (EventParam eventParam : records.data) {
                    row.put(eventParam.getName(), eventParam.getValue());
                }
                rows.add(row);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return rows;
    }

    @Override
    public Integer delete(String tableName, List<EventParam> whereValues, RemoveMode removeMode) {
        StringBuilder selection = new StringBuilder();
        List<String> args = selection(whereValues, selection, removeMode);
        // Returns the number of rows deleted; with a null selection SQLite deletes every row.
        return getWritableDatabase().delete(tableName, selectionOrNull(selection), args.toArray(new String[0]));
    }

    @Override
    public Integer update(String tableName, List<EventParam> whereValues, List<EventParam> values) {
        StringBuilder selection = new StringBuilder();
        // Update conditions are equality tests only; no where values updates every row, and the
        // count of changed rows is returned.
        List<String> args = selection(whereValues, selection, RemoveMode.JEST_ONE);
        ContentValues contentValues = ContentValuesMapper.fillContentValues(new ContentValues(), values);
        return getWritableDatabase().update(tableName, contentValues, selectionOrNull(selection), args.toArray(new String[0]));
    }

    /**
     * Appends each condition in list order and collects its argument in the same order, which is
     * the order the ? marks are bound.
     */
    private static List<String> selection(List<EventParam> whereValues, StringBuilder selection, RemoveMode removeMode) {
        List<String> args = new ArrayList<>();
        for (EventParam eventParam : whereValues) {
            EventParamSql.helper.appendSelection(eventParam, selection, args, removeMode);
        }
        return args;
    }

    private static String selectionOrNull(StringBuilder selection) {
        // An empty builder becomes null, so the statement runs with no WHERE clause rather than an
        // empty one.
        return selection.length() == 0 ? null : selection.toString();
    }
}
