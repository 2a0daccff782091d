/*
 * Tests the version comparator. It returns -1, 0 or 1, and it returns null when a version cannot
 * be compared.
 */
package com.eltenix.analytics.internal.helpfultools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class VersionComparatorTest {
    private static Integer compare(String first, String second) {
        return VersionComparator.comparison.compareVersions(first, second);
    }

    @Test
    public void comparesSegmentByNumberThenSuffix() {
        assertEquals(Integer.valueOf(-1), compare("1.2.10", "1.3.0"));
        // Segments compare as numbers, not as text, so 10 is greater than 9.
        assertEquals(Integer.valueOf(1), compare("1.10", "1.9"));
        assertEquals(Integer.valueOf(0), compare("2.0", "2.0"));
        // A shorter version that is otherwise equal ranks lower when the extra segment is
        // non-zero, as with 1.2 and 1.2.1, but a trailing 0 makes them equal, as the cases two
        // lines down show.
        assertEquals(Integer.valueOf(-1), compare("1.2", "1.2.1"));
        assertEquals(Integer.valueOf(1), compare("1.2.1", "1.2"));
        assertEquals(Integer.valueOf(0), compare("1.2", "1.2.0"));
        // A letter after the number ranks the segment above the bare number, and letters then
        // compare with each other, so a comes before b.
        assertEquals(Integer.valueOf(1), compare("1.0b", "1.0"));
        assertEquals(Integer.valueOf(-1), compare("1.0a", "1.0b"));
        // A segment with no leading digits, like x, makes the comparison null instead of an
        // ordering.
        assertNull(compare("1.x", "1.1"));
    }
}
