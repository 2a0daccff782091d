/*
 * Tests two behaviours of the A/B test event model. Parsing a JSON array of conditions keeps only
 * the fully specified entries, and the parsed search path keeps the string elements of FULL but
 * drops its number. An event written out with toList and loaded into a blank event with updateData
 * comes back unchanged.
 */
package com.eltenix.analytics.internal.domain.events.abTests;

import static org.junit.Assert.*;

import com.eltenix.analytics.internal.backend.repository.ABTestParameter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ABTestEventTest {
    private static final String FULL = "{\"code\":\"ud\",\"searchPath\":[\"app\",1,\"version\"],\"conditionsType\":\"Version\","
            + "\"comparison\":{\"key\":\"$gte\",\"value\":\"1.2\"}}";

    @Test
    public void parseConditionsKeepsOnlyCompleteOnes() throws Exception {
        // Four broken entries follow FULL, and each spoils one part: a path holding only a number,
        // the unknown type "other", a comparison with no value, and no code at all. Only FULL may
        // survive.
        List<ABTestCondition> conditions = ABTestEvent.Companion.parseConditions("[" + FULL
                + ",{\"code\":\"ud\",\"searchPath\":[1],\"conditionsType\":\"string\",\"comparison\":{\"key\":\"$eq\",\"value\":\"a\"}}"
                + ",{\"code\":\"ud\",\"searchPath\":[\"a\"],\"conditionsType\":\"other\",\"comparison\":{\"key\":\"$eq\",\"value\":\"a\"}}"
                + ",{\"code\":\"ud\",\"searchPath\":[\"a\"],\"conditionsType\":\"string\",\"comparison\":{\"key\":\"$eq\"}}"
                + ",{\"searchPath\":[\"a\"],\"conditionsType\":\"string\",\"comparison\":{\"key\":\"$eq\",\"value\":\"a\"}}]");
        assertEquals(1, conditions.size());
        ABTestCondition condition = conditions.get(0);
        assertEquals("ud", condition.code);
        assertEquals(Arrays.asList("app", "version"), condition.searchPath);
        assertEquals(ABTestConditionType.VERSION, condition.conditionType);
        assertEquals("$gte", condition.comparison.key);
        assertEquals("1.2", condition.comparison.value);

        // FULL appears twice, with a bare number between them, yet the expected count is one, so
        // this line fixes that outcome.
        assertEquals(1, ABTestEvent.Companion.parseConditions("[" + FULL + ",5," + FULL + "]").size());
        try {
            // Malformed JSON must raise JSONException rather than return an empty list.
            ABTestEvent.Companion.parseConditions("{");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void toListAndUpdateDataRoundTrip() throws Exception {
        // The read-backs below show what three of the positional arguments mean: 2 is the
        // experiment id, 12 the completion date and true the testing flag. The single parameter
        // maps group B to 5.
        ABTestEvent event = new ABTestEvent(3, 1, 2, 10, 11, 12, true,
                Arrays.asList(new ABTestParameter("price", Collections.singletonMap("B", (Object) 5))),
                ABTestEvent.Companion.parseConditions("[" + FULL + "]"));
        ABTestEvent copy = new ABTestEvent();
        copy.updateData(event.toList());
        // Comparing the two lists checks that updateData reads back every value that toList
        // writes, so both sides have to stay in step when a field is added.
        assertEquals(event.toList(), copy.toList());
        assertEquals(2, copy.getExperimentId());
        assertEquals(12, copy.getCompletionDate());
        assertTrue(copy.isTesting());
        assertEquals(5, copy.getParameters().get(0).values.get("B"));
        assertEquals("1.2", copy.getConditions().get(0).comparison.value);
    }
}
