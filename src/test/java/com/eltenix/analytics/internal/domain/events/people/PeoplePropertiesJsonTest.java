/*
 * Checks that a people card holding one value of each property kind can be written to a JSON
 * string and read back with its kinds and values intact. It also checks that reading returns an
 * empty map, rather than failing, for input it cannot use.
 */
package com.eltenix.analytics.internal.domain.events.people;

import static org.junit.Assert.*;

import com.eltenix.analytics.external.people.DTDGender;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeoplePropertiesJsonTest {
    @Test
    public void eachKindSurvivesTheRoundTrip() throws Exception {
        // A LinkedHashMap fixes the order in which the keys are written, so the text comparison at
        // the end has a stable order on the writing side.
        Map<String, PeopleCardValue> card = new LinkedHashMap<>();
        card.put("name", new StringProperty("Ann"));
        card.put("age", new LongProperty(30));
        card.put("gender", new GenderProperty(DTDGender.Male));
        card.put("premium", new BooleanProperty(true));
        card.put("score", new DoubleProperty(1.5));
        card.put("gone", new NullProperty());
        String json = PeoplePropertiesJsonKt.toJsonString(card);
        Map<String, PeopleCardValue> read = PeoplePropertiesJsonKt.fromJsonString(json);
        assertEquals("Ann", ((StringProperty) read.get("name")).value);
        assertEquals(30, ((LongProperty) read.get("age")).value);
        assertEquals(DTDGender.Male, ((GenderProperty) read.get("gender")).value);
        assertTrue(((BooleanProperty) read.get("premium")).value);
        assertEquals(1.5, ((DoubleProperty) read.get("score")).value, 0);
        assertTrue(read.get("gone") instanceof NullProperty);
        // Writing the map that was read back must give exactly the same text, so reading and
        // writing agree on the format of every kind.
        assertEquals(json, PeoplePropertiesJsonKt.toJsonString(read));

        // A top-level array with an invalid gender entry, and an empty string, both give an empty
        // map instead of an exception.
        assertTrue(PeoplePropertiesJsonKt.fromJsonString("[{\"gender\":\"Other\"}]").isEmpty());
        assertTrue(PeoplePropertiesJsonKt.fromJsonString("").isEmpty());
    }
}
