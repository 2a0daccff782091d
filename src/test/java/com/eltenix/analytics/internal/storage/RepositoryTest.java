/*
 * Checks the SQLite storage layer. The first test writes every model type through Repository,
 * reads it back and compares it column by column. The second drives update, delete and deleteAll
 * to check where a Repository's own list of rows and the database agree and where they part. open
 * builds the schema from each table's model columns and keeps them in tables, so load can later
 * read any table through a new Repository.
 */
package com.eltenix.analytics.internal.storage;

import static org.junit.Assert.*;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.external.people.DTDGender;
import com.eltenix.analytics.internal.backend.repository.ABTestParameter;
import com.eltenix.analytics.internal.backend.repository.CountryProperty;
import com.eltenix.analytics.internal.domain.*;
import com.eltenix.analytics.internal.domain.events.abTests.*;
import com.eltenix.analytics.internal.domain.events.correncyPayment.*;
import com.eltenix.analytics.internal.domain.events.currencyAccrual.*;
import com.eltenix.analytics.internal.domain.events.people.*;
import com.eltenix.analytics.internal.domain.events.reports.*;
import com.eltenix.analytics.internal.domain.events.tutorial.TutorialMark;
import com.eltenix.analytics.internal.storage.sqlite.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private DatabaseHelper db;
    private final Map<String, List<SelectParameter>> tables = new HashMap<>();

    private DatabaseHelper open(Object[][] rows) {
        for (Object[] row : rows) tables.put((String) row[0], ((DbModel) row[1]).getModelColumnsTypes());
        return db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "t.db", tables);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Selection on the _id column with the model's current id key, as used by update and delete.
     */
    private static EventParam id(DbModel m) {
        return new EventParam("_id", new EventValue.LongValue(m.getIdKey()));
    }

    /**
     * Uses a new Repository on each call, so the rows come from the database and not from the list
     * held by a repository the test already used.
     */
    private List<DbModel> load(String table) {
        return new Repository(table, db).getAll(tables.get(table));
    }

    @Test
    public void everyTableKeepsItsRows() {
        String packages = "{\"packages\":[{\"language\":\"en\",\"appVersion\":\"1.0\",\"sdkVersion\":\"2\",\"sdkCodeVersion\":7,\"events\":[\"{}\"]}]}";
        Map<String, PeopleCardValue> props = new HashMap<>();
        props.put("gender", new GenderProperty(DTDGender.Female));
        Map<String, Object> values = new HashMap<>();
        values.put("A", 1);
        ABTestCondition condition = new ABTestCondition("ud", Arrays.asList("level"), ABTestConditionType.NUMBER, new ABTestComparison("$gte", "3"));
        // Pairs of table name and sample model, one per table; the single open call creates all
        // tables before any insert.
        Object[][] rows = {
                {"projects", new Project(-1, "key")},
                {"users", new User(-1, 1, null, 5L)},
                {"deviceIdentifiers", new DeviceIdentifiers(-1, "dev")},
                {"events", new EventObject(-1, 1, "ce", "{}")},
                {"reports", new Report(-1, 1, packages, new ArrayList<>(), "u")},
                {"currencyAccrualResources", new CurrencyAccrualResource(-1, 1, DTDAccrualType.Bought, "gold", 5, "shop", 9)},
                {"levelResource", new LevelResource(-1, 1, CurrencyAccrualType.Bought, "gold", 5)},
                {"paymentMarks", new PaymentMark(-1, 1, "order")},
                {"tutorialMarkEntry", new TutorialMark(-1, 1, 3)},
                {"peopleCards", new PeopleCard(-1, 1, "", props, Arrays.asList("gender"), true, false)},
                {"sdkTools", new SdkTools(-1, "unity", "2")},
                {"elteNixUuid", new ElteNixUuid(-1, "u")},
                {"subscriptions", new Subscription(-1, 1, true)},
                {"abTestProject", new AbTestProject(-1, 1, 4, new CountryProperty("DE"))},
                {"abTestExperiments", new ABTestEvent(-1, 1, 2, 3, 4, 5, true, Arrays.asList(new ABTestParameter("p", values)), Arrays.asList(condition))},
                {"abTestExperimentsState", new AbTestExperimentState(-1, 1, 2, true, new ExperimentInvolvement(2, "A"))},
        };
        open(rows);
        for (Object[] row : rows) {
            DbModel model = (DbModel) row[1];
            // Insert must leave the model's id key equal to the stored row's, since the next
            // assertions compare the two.
            new Repository((String) row[0], db).insert(model);
            List<DbModel> loaded = new Repository((String) row[0], db).getAll(model.getModelColumnsTypes());
            assertEquals((String) row[0], 1, loaded.size());
            assertEquals(model.getClass(), loaded.get(0).getClass());
            assertEquals(model.getIdKey(), loaded.get(0).getIdKey());
            // toList covers every column, so any field that does not survive the round trip fails
            // here.
            assertEquals(model.toList(), loaded.get(0).toList());
        }
        // The packages column holds JSON. Fields missing from it come back as defaults: engine as
        // an empty string and bundle as null, while sdkCodeVersion 7 is read as a number.
        ReportPackage pack = ((Report) load("reports").get(0)).packages.get(0);
        assertEquals(Arrays.asList("{}"), pack.events);
        assertEquals(7, pack.sdkCodeVersion);
        assertEquals("", pack.engine);
        assertNull(pack.bundle);
        // Nested values (the country, the involvement group) and the amount must also be rebuilt
        // from their columns.
        assertEquals("DE", ((AbTestProject) load("abTestProject").get(0)).userProperties.country);
        assertEquals("A", ((AbTestExperimentState) load("abTestExperimentsState").get(0)).involvement.group);
        assertEquals(5, ((CurrencyAccrualResource) load("currencyAccrualResources").get(0)).amount);
    }

    @Test
    public void updateDeleteAndCacheStayInStep() {
        String t = "paymentMarks";
        List<SelectParameter> cols = PaymentMark.createColumns();
        // The sample PaymentMark only supplies the table's column list.
        open(new Object[][] {{t, new PaymentMark(-1, 1, "")}});
        Repository repo = new Repository(t, db);
        PaymentMark a = new PaymentMark(-1, 1, "a"), b = new PaymentMark(-1, 1, "b"), c = new PaymentMark(-1, 1, "c");
        repo.insert(a);
        repo.insert(b);
        repo.insert(c);
        assertEquals(3, repo.getAll(cols).size());

        a.orderId = "x";
        assertEquals(Integer.valueOf(1), repo.update(Arrays.asList(id(a)), a));
        // Updating with a different object for b answers -1, yet the row on disk still changes:
        // repo's list keeps "b" while a fresh load sees "y".
        assertEquals(Integer.valueOf(-1), repo.update(Arrays.asList(id(b)), new PaymentMark(b.getIdKey(), 1, "y")));
        assertEquals("b", ((PaymentMark) repo.getAll(cols).get(1)).orderId);
        assertEquals("x", ((PaymentMark) load(t).get(0)).orderId);
        assertEquals("y", ((PaymentMark) load(t).get(1)).orderId);

        // JEST_ONE deletes the rows matching the selection, here only a, so 1 row goes and the
        // list keeps b and c.
        assertEquals(Integer.valueOf(1), repo.delete(Arrays.asList(a), Arrays.asList(id(a)), RemoveMode.JEST_ONE));
        assertEquals(Arrays.asList(b, c), repo.getAll(cols));
        Repository other = new Repository(t, db);
        // A second repository adds d, so the table now holds b, c and d.
        other.insert(new PaymentMark(-1, 1, "d"));
        assertEquals(3, other.getAll(cols).size());
        // EXCEPT_ONE turns the selection into _id != c's id. That removes b and d, which is 2
        // rows, and leaves only c both on disk and in repo's list.
        assertEquals(Integer.valueOf(2), repo.delete(Arrays.asList(c), Arrays.asList(id(c)), RemoveMode.EXCEPT_ONE));
        assertEquals(Arrays.asList(c), repo.getAll(cols));
        assertEquals(1, load(t).size());
        assertEquals(c.getIdKey(), load(t).get(0).getIdKey());

        // Deleting through the helper directly leaves repo's list unchanged. deleteAll then
        // empties both the table and the list.
        db.delete(t, Collections.emptyList(), RemoveMode.JEST_ONE);
        assertEquals(Arrays.asList(c), repo.getAll(cols));
        repo.insert(a);
        repo.deleteAll();
        assertEquals(0, load(t).size());
        assertEquals(0, repo.getAll(cols).size());
    }
}
