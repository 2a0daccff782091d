/*
 * Checks how EventParamSql turns event parameters into a SQL selection and its bound arguments.
 */
package com.eltenix.analytics.internal.storage.sqlite;

import static org.junit.Assert.assertEquals;

import com.eltenix.analytics.internal.storage.EventParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventParamSqlTest {
    /**
     * Each call appends one clause to the shared builder and, where a value is bound, one argument
     * to args.
     */
    private static String select(RemoveMode mode, List<String> args, EventParam... params) {
        StringBuilder sb = new StringBuilder();
        for (EventParam param : params) EventParamSql.helper.appendSelection(param, sb, args, mode);
        return sb.toString();
    }

    @Test
    public void selectionTextAndArguments() {
        List<String> args = new ArrayList<>();
        String text = select(RemoveMode.JEST_ONE, args,
                new EventParam("id", new EventValue.IntValue(5)),
                new EventParam("name", new EventValue.StringValue("a")),
                new EventParam("code", new EventValue.StringOrNullValue("b")),
                new EventParam("on", new EventValue.BooleanValue(true)),
                new EventParam("off", new EventValue.BooleanValue(false)),
                new EventParam("skipped", new EventValue.LongOrNullValue(1L)));
        // Clauses are joined with "and". A StringValue uses LIKE and the other values use =.
        // Booleans bind as 1 and 0, and the LongOrNullValue parameter adds nothing.
        assertEquals("id = ? and name LIKE ? and code = ? and on = ? and off = ?", text);
        assertEquals(Arrays.asList("5", "a", "b", "1", "0"), args);

        args.clear();
        // EXCEPT_ONE switches = to != in every clause.
        assertEquals("_id != ? and n != ?", select(RemoveMode.EXCEPT_ONE, args,
                new EventParam("_id", new EventValue.LongValue(7)), new EventParam("n", new EventValue.IntValue(2))));
        assertEquals(Arrays.asList("7", "2"), args);

        args.clear();
        // A null StringOrNullValue becomes IS NULL and binds no argument, so args holds only the
        // 2.
        assertEquals("code IS NULL and n = ?", select(RemoveMode.JEST_ONE, args,
                new EventParam("code", new EventValue.StringOrNullValue(null)), new EventParam("n", new EventValue.IntValue(2))));
        assertEquals(Arrays.asList("2"), args);
    }
}
