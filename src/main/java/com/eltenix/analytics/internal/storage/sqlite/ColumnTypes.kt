package com.eltenix.analytics.internal.storage.sqlite

/** Marks an INTEGER column read as IntValue. */
object IntColumnType : ColumnType()

/** Marks an INTEGER column read as LongValue. */
object IntegerColumnType : ColumnType()

/** Marks an INTEGER column of 1 or 0 read as BooleanValue. */
object BooleanColumnType : ColumnType()

/** Marks a TEXT column read as StringValue. */
object TextColumnType : ColumnType()

/** Marks an INTEGER column that may be NULL, read as LongOrNullValue. */
object LongOrNullColumnType : ColumnType()

/** Marks a TEXT column that may be NULL, read as StringOrNullValue. */
object StringOrNullColumnType : ColumnType()
