/*
 * Defines the kinds of typed value an event parameter can carry: int, long, double, boolean and
 * string, plus nullable variants of int, long, double and string. Each subtype wraps one value and
 * compares, hashes and prints by that value alone, so two wrappers of the same subtype and value
 * are equal and work as map keys. ContentValuesMapper and EventParamSql dispatch on these subtypes
 * with instanceof chains, so a new subtype needs a branch in each of them.
 */
package com.eltenix.analytics.internal.storage.sqlite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EventValue {

    public static final class BooleanValue extends EventValue {
        public final boolean value;

        public BooleanValue(boolean value) {
            super((DefaultConstructorMarker) null);
            this.value = value;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BooleanValue)) {
                return false;
            }
            return this.value == ((BooleanValue) obj).value;
        }

        /**
         * Returns 1 for true and 0 for false; the second return is reached only for false.
         */
        public int hashCode() {
            boolean value = this.value;
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        @NotNull
        public String toString() {
            return "Boolean(aBoolean=" + this.value + ')';
        }
    }

    /**
     * Nullable double; ContentValuesMapper writes it, but readEventParams never produces one and
     * appendSelection adds no condition for it.
     */
    public static final class DoubleOrNullValue extends EventValue {
        @Nullable
        public Double value;

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DoubleOrNullValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((DoubleOrNullValue) obj).value);
        }

        /**
         * A null value hashes to 0, so null and any value whose own hash is 0, such as 0.0, share
         * a bucket yet stay unequal.
         */
        public int hashCode() {
            Double value = this.value;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @NotNull
        public String toString() {
            return "DoubleOrNull(aDouble=" + this.value + ')';
        }
    }

    public static final class DoubleValue extends EventValue {
        public double value;

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DoubleValue)) {
                return false;
            }
            // Boxed Double equality compares bit patterns, so NaN equals NaN here while 0.0 and
            // -0.0 are unequal, unlike the == operator on doubles.
            return Intrinsics.areEqual(Double.valueOf(this.value), Double.valueOf(((DoubleValue) obj).value));
        }

        public int hashCode() {
            return Double.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "Double(aDouble=" + this.value + ')';
        }
    }

    /**
     * Nullable int; written by ContentValuesMapper but, like the nullable double, not produced by
     * readEventParams or matched by appendSelection.
     */
    public static final class IntOrNullValue extends EventValue {
        @Nullable
        public Integer value;

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IntOrNullValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((IntOrNullValue) obj).value);
        }

        public int hashCode() {
            Integer num = this.value;
            if (num == null) {
                return 0;
            }
            return num.hashCode();
        }

        @NotNull
        public String toString() {
            return "IntOrNull(anInt=" + this.value + ')';
        }
    }

    /**
     * Read from IntColumnType columns and bound in selections as its decimal string, so 42 becomes
     * "42".
     */
    public static final class IntValue extends EventValue {
        public final int value;

        public IntValue(int value) {
            super((DefaultConstructorMarker) null);
            this.value = value;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IntValue)) {
                return false;
            }
            return this.value == ((IntValue) obj).value;
        }

        public int hashCode() {
            return Integer.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "Int(anInt=" + this.value + ')';
        }
    }

    /**
     * Produced from LongOrNullColumnType cells, holding null when the cell is NULL;
     * appendSelection adds no condition for it.
     */
    public static final class LongOrNullValue extends EventValue {
        @Nullable
        public final Long value;

        public LongOrNullValue(@Nullable Long value) {
            super((DefaultConstructorMarker) null);
            this.value = value;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LongOrNullValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((LongOrNullValue) obj).value);
        }

        public int hashCode() {
            Long value = this.value;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @NotNull
        public String toString() {
            return "LongOrNull(aLong=" + this.value + ')';
        }
    }

    /**
     * Read from IntegerColumnType columns through getLong, so it holds the full 64-bit range.
     */
    public static final class LongValue extends EventValue {
        public final long value;

        public LongValue(long value) {
            super((DefaultConstructorMarker) null);
            this.value = value;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LongValue)) {
                return false;
            }
            return this.value == ((LongValue) obj).value;
        }

        public int hashCode() {
            return Long.hashCode(this.value);
        }

        @NotNull
        public String toString() {
            return "Long(aLong=" + this.value + ')';
        }
    }

    /**
     * Nullable string; in a selection a null becomes an IS NULL or IS NOT NULL test instead of a
     * bound argument.
     */
    public static final class StringOrNullValue extends EventValue {
        @Nullable
        public final String value;

        public StringOrNullValue(@Nullable String value) {
            super((DefaultConstructorMarker) null);
            this.value = value;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringOrNullValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((StringOrNullValue) obj).value);
        }

        public int hashCode() {
            String value = this.value;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @NotNull
        public String toString() {
            return "StringOrNull(string=" + this.value + ')';
        }
    }

    /**
     * Non-null string; the constructor rejects null, and a NULL in a TextColumnType column is
     * already rejected by readEventParams before this constructor runs.
     */
    public static final class StringValue extends EventValue {
        @NotNull
        public final String value;

        public StringValue(@NotNull String value) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(value, "string");
            this.value = value;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StringValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((StringValue) obj).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        @NotNull
        public String toString() {
            return "String(string=" + this.value + ')';
        }
    }

    public EventValue() {
    }

    /**
     * The marker argument is ignored; this overload only delegates to the no-argument constructor,
     * and the explicit subtype constructors call it with null.
     */
    public EventValue(DefaultConstructorMarker marker) {
        this();
    }
}
