/*
 * Keeps one table's rows in an in-memory cache of DbModel objects and mirrors each insert, update
 * and delete to an IDatabase. The cache is filled lazily: getAll selects from the table only while
 * the cache is empty and builds a typed model per row by switching on the table name. insert
 * triggers that load first, so new rows are not mistaken for a full cache. delete and deleteAll
 * change the cache before calling the database, while update writes to the database first and then
 * replaces the matching cache entry. Every column is read by casting to a specific EventValue
 * subtype, so a column of another kind makes the cast throw.
 */
package com.eltenix.analytics.internal.storage

import com.eltenix.analytics.external.analytics.getAccrualType
import com.eltenix.analytics.internal.backend.repository.CountryProperty
import com.eltenix.analytics.internal.backend.repository.json.ParametersJsonParser
import com.eltenix.analytics.internal.domain.DbModel
import com.eltenix.analytics.internal.domain.ElteNixUuid
import com.eltenix.analytics.internal.domain.DeviceIdentifiers
import com.eltenix.analytics.internal.domain.EventObject
import com.eltenix.analytics.internal.domain.Project
import com.eltenix.analytics.internal.domain.SdkTools
import com.eltenix.analytics.internal.domain.User
import com.eltenix.analytics.internal.domain.events.abTests.ABTestEvent
import com.eltenix.analytics.internal.domain.events.abTests.AbTestExperimentState
import com.eltenix.analytics.internal.domain.events.abTests.AbTestProject
import com.eltenix.analytics.internal.domain.events.abTests.ExperimentInvolvement
import com.eltenix.analytics.internal.domain.events.correncyPayment.PaymentMark
import com.eltenix.analytics.internal.domain.events.correncyPayment.Subscription
import com.eltenix.analytics.internal.domain.events.currencyAccrual.CurrencyAccrualResource
import com.eltenix.analytics.internal.domain.events.currencyAccrual.CurrencyAccrualType
import com.eltenix.analytics.internal.domain.events.currencyAccrual.LevelResource
import com.eltenix.analytics.internal.domain.events.people.PeopleCard
import com.eltenix.analytics.internal.domain.events.people.fromJsonString
import com.eltenix.analytics.internal.domain.events.reports.ReportPackage
import com.eltenix.analytics.internal.domain.events.reports.Report
import com.eltenix.analytics.internal.domain.events.tutorial.TutorialMark
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.storage.sqlite.RemoveMode
import com.eltenix.analytics.internal.storage.sqlite.SelectParameter
import com.eltenix.analytics.internal.storage.sqlite.EventValue

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance serves one table: tableName is both the database table that every call targets and
 * the key that getAll uses to pick which model type to build from a row.
 */
internal open class Repository(private val tableName: String, dataBase: IDatabase): IRepository {
    private val database: IDatabase = dataBase
    /**
     * Shared by every method and visible within the module. An empty list is read as not yet
     * loaded, so for a table with no rows each getAll goes back to the database.
     */
    internal var cache: ArrayList<DbModel> = ArrayList()

    override fun insert(dbModel: DbModel) {
        // Loads stored rows before adding the new one. Otherwise the cache would hold only this
        // model, getAll would see it as non-empty and never select the rows already in the table.
        if (cache.size == 0) getAll(dbModel.modelColumnsTypes)
        // The value returned by database.insert is handed to updateKey before the model is cached,
        // so the cached object carries it.
        dbModel.updateKey(database.insert(tableName, dbModel.toList()))
        cache.add(dbModel)
    }

    /**
     * Returns the cache list itself, not a copy, so callers see later inserts and deletes made
     * through this repository.
     */
    override fun getAll(selectParameter: List<SelectParameter>): List<DbModel> {
        if (cache.size == 0) {
            for (item in database.select(tableName, selectParameter, emptyList())) {
                // An unknown table name throws only when the select returns at least one row; an
                // empty table returns an empty list without reaching the else branch.
                val store = when {
                    tableName == "projects" -> Project.init(item)
                    tableName == "users" -> User.init(item)
                    tableName == "deviceIdentifiers" -> DeviceIdentifiers.init(item)
                    tableName == "events" -> EventObject.init(item)
                    tableName == "reports" ->{
                        val packages = arrayListOf<ReportPackage>()
                        // A null packagesJson yields a Report with no packages. A non-null value
                        // that is not a JSON object with a packages array throws JSONException out
                        // of getAll, since the next two calls are not inside a try.
                        val json = (item["packagesJson"] as EventValue.StringOrNullValue).value
                        if (json != null) {
                            val object1 = JSONObject(json)
                            val jsonArray : JSONArray = object1.getJSONArray("packages")
                            for (i in 0 until jsonArray.length()) {
                                val jo_inside = jsonArray[i] as JSONObject
                                // Each package field is read on its own with a fallback: a missing
                                // key or a value of another type, including JSON null, is logged
                                // and replaced by an empty string, null or 0L, so one bad field
                                // does not drop the package.
                                val language: String = try {jo_inside["language"] as String } catch (e: Exception){
                                        Logger.error("",e)
                                    ""
                                }
                                val appVersion: String? = try { jo_inside["appVersion"] as String? } catch (e: Exception){
                                        Logger.error("",e)
                                    null
                                }
                                val appBuild : String? = try { jo_inside["appBuildVersion"] as String? } catch (e: Exception){
                                        Logger.error("",e)
                                    null
                                }
                                val sdkVersion: String = try { jo_inside["sdkVersion"] as String } catch (e: Exception){
                                        Logger.error("",e)
                                    ""
                                }
                                val sdkCodeVersion: Long = try { jo_inside.getLong("sdkCodeVersion") } catch (e: Exception){
                                        Logger.error("",e)
                                    0L
                                }
                                val engine: String = try { jo_inside["engine"] as String } catch (e: Exception){ Logger.error("",e);""}
                                val installationSource: String = try {
                                    // Unlike the other fields, an explicit JSON null here gives an
                                    // empty string without logging an error.
                                    if (!jo_inside.isNull("installationSource"))
                                        jo_inside["installationSource"] as String
                                    else
                                        ""
                                } catch (e: Exception){
                                        Logger.error("",e)
                                    ""
                                }
                                val bundle: String?  = try {  jo_inside["bundle"] as String? } catch (e: Exception){ Logger.error("",e);null }
                                // A missing or non-array events key leaves eventsList null rather
                                // than empty. Each element is stored as its toString(), so nested
                                // objects keep their JSON text.
                                var eventsList : ArrayList<String>? = null
                                try {
                                    val eventsJsonArray = jo_inside.getJSONArray("events")
                                    eventsList = ArrayList()
                                    for (j in 0 until eventsJsonArray.length()) {
                                        eventsList.add(eventsJsonArray[j].toString())
                                    }
                                } catch (e: Exception) {
                                    Logger.error("",e)
                                    eventsList = null
                                }
                                packages.add(ReportPackage(language,appVersion, appBuild, sdkVersion, sdkCodeVersion, bundle, engine, installationSource,eventsList))
                            }
                        }

                        // The raw JSON string, possibly null, is kept on the Report next to the
                        // parsed packages.
                        Report((item["_id"]as EventValue.LongValue).value,
                            (item["userId"]as EventValue.LongValue).value, json, packages,  (item["uuid"]as EventValue.StringValue).value)
                    }
                    // The type column is converted by getAccrualType, while the levelResource
                    // branch below looks the enum up directly.
                    tableName == "currencyAccrualResources" ->
                        CurrencyAccrualResource((item["_id"] as EventValue.LongValue).value,
                            (item["userId"] as EventValue.LongValue).value,
                            getAccrualType((item["type"] as EventValue.LongValue).value),
                            (item["name"] as EventValue.StringValue).value,
                            (item["amount"] as EventValue.LongValue).value,
                            (item["source"] as EventValue.StringValue).value,
                            (item["timestamp"] as EventValue.LongValue).value)
                    // first throws NoSuchElementException when no CurrencyAccrualType has a value
                    // equal to the stored type, which aborts the whole load.
                    tableName == "levelResource" ->
                    LevelResource((item["_id"] as EventValue.LongValue).value,
                        (item["userId"] as EventValue.LongValue).value,
                        CurrencyAccrualType.values().first{  it.value == (item["type"] as EventValue.LongValue).value},
                        (item["name"]as EventValue.StringValue).value,
                        (item["amount"] as EventValue.LongValue).value
                    )
                    tableName == "paymentMarks" ->
                        PaymentMark( (item["_id"] as EventValue.LongValue).value,
                            (item["projectId"] as EventValue.LongValue).value,
                            (item["orderId"] as EventValue.StringValue).value)
                    // The step column is read as an IntValue, unlike the Long ids around it.
                    tableName == "tutorialMarkEntry" ->
                        TutorialMark((item["_id"] as EventValue.LongValue).value,
                            (item["userId"] as EventValue.LongValue).value,
                            (item["step"] as EventValue.IntValue).value)
                    // The json column is stored both as raw text and as parsed by fromJsonString.
                    tableName == "peopleCards" ->
                        PeopleCard((item["_id"] as EventValue.LongValue).value,
                            (item["userId"] as EventValue.LongValue).value,
                            (item["json"] as EventValue.StringValue).value,
                            fromJsonString((item["json"] as EventValue.StringValue).value),
                            ArrayList<String>().apply {
                                // An empty changedKeys string means no changed keys. Any other
                                // value must be a JSON array whose elements are all strings, or
                                // the parse or the cast throws.
                                if ((item["changedKeys"] as EventValue.StringValue).value != "") {
                                    val jsonArray = JSONArray((item["changedKeys"] as EventValue.StringValue).value)
                                    for (i in 0 until jsonArray.length())
                                        add(jsonArray[i] as String)
                                }
                            },
                            (item["updated"] as EventValue.BooleanValue).value,
                            (item["cleared"] as EventValue.BooleanValue).value
                        )

                    tableName == "sdkTools" ->
                        SdkTools.init(item)

                    tableName == "elteNixUuid" ->
                        ElteNixUuid.init(item)

                    tableName == "subscriptions" ->
                        Subscription((item["_id"] as EventValue.LongValue).value,
                            (item["projectId"] as EventValue.LongValue).value,
                            (item["alreadySendRestoreEvent"] as EventValue.BooleanValue).value
                            )

                    tableName == "abTestProject" ->
                        AbTestProject(id = (item["_id"] as EventValue.LongValue).value,
                            projectId = (item["projectId"] as EventValue.LongValue).value,
                            version = (item["version"] as EventValue.LongValue).value,
                            userProperties = (item["userProperties"] as EventValue.StringOrNullValue).value.let {
                                // A null userProperties, or JSON without a country key, gives null
                                // userProperties; parse errors are logged instead of thrown.
                                if (it != null) {
                                    try {
                                        val json = JSONObject(it)
                                        val country = json.getString("country")
                                        CountryProperty(country)
                                    } catch (e: JSONException) {
                                        Logger.error("When trying to get json string from \n\t[$it] object\nan Error has occurred:",e)
                                        null
                                    }
                                } else {
                                    null
                                }
                            }
                        )

                    tableName == "abTestExperiments" -> {
                        ABTestEvent(
                            idKey = (item["_id"] as EventValue.LongValue).value,
                            projectId = (item["projectId"] as EventValue.LongValue).value,
                            experimentId = (item["experimentId"] as EventValue.LongValue).value,
                            creationDate = (item["creationDate"] as EventValue.LongValue).value,
                            updateDate = (item["updateDate"] as EventValue.LongValue).value,
                            completionDate = (item["completionDate"] as EventValue.LongValue).value,
                            isTesting = (item["isTesting"] as EventValue.BooleanValue).value,
                            parameters = (item["parameters"] as EventValue.StringValue).value.let {
                                // Unlike userProperties, the parameters string is parsed without a
                                // try, so text that is not a JSON array throws out of getAll.
                                ParametersJsonParser().parseParameters(JSONArray(it))
                            },
                            conditions = ABTestEvent.parseConditions((item["conditions"] as EventValue.StringValue).value)
                        )
                    }
                    tableName == "abTestExperimentsState" -> {
                        AbTestExperimentState(
                            id = (item["_id"] as EventValue.LongValue).value,
                            userId = (item["userId"] as EventValue.LongValue).value,
                            experimentId = (item["experimentId"] as EventValue.LongValue).value,
                            runAbility = (item["runAbility"] as EventValue.BooleanValue).value,
                            involvement = (item["involvement"] as EventValue.StringOrNullValue).value.let {
                                // A null involvement stays null. Otherwise the JSON needs both id
                                // and group keys, and a JSONException is logged and turned into
                                // null.
                                it?.let { string ->
                                    try {
                                        val json = JSONObject(string)
                                        ExperimentInvolvement(json.getLong("id"), json.getString("group"))
                                    } catch (e: JSONException) {
                                        Logger.error("EventExperiment",e)
                                        null
                                    }
                                }
                            }
                        )
                    }

                    else -> throw UnsupportedOperationException("DbModel with tableName $tableName has no associated object")
                }
                // Rows are appended one at a time, so if a later row throws, the earlier rows stay
                // cached and the next call returns them without selecting again.
                cache.add(store)
            }
        }
        return  cache
    }

    override fun delete(
        dbModels: List<DbModel>,
        whereValues: List<EventParam>,
        removerPattern: RemoveMode
    ): Int? {
        // With EXCEPT_ONE, the cache keeps only entries whose idKey matches a given model; each
        // pass filters what the previous pass left.
        if (removerPattern == RemoveMode.EXCEPT_ONE) {
            for (i in dbModels) {
                // the cache list is refilled in place so references to it stay valid
                val filtered = cache.filter { it.idKey == i.idKey }
                cache.clear()
                cache.addAll(filtered)
            }

        } else {
            // Other modes remove, for each given model, only the first cached entry with the same
            // idKey; models not in the cache are ignored.
            for (i in dbModels) cache.firstOrNull() { it.idKey == i.idKey }?.let { cache.remove(it) }
        }
        // The database delete is driven by whereValues and the mode, not by dbModels, and runs
        // after the cache is changed; its count is returned unchanged.
        return database.delete(tableName, whereValues, removerPattern)
    }

    override fun update(whereValues: List<EventParam>, db: DbModel): Int? {
        // The database is written before the cache lookup, so the row is updated even when db is
        // not found in the cache.
        val result = database.update(tableName, whereValues, db.toList())
        val index = cache.indexOf(db)
        // indexOf relies on DbModel equality. A miss returns -1 instead of the database result and
        // leaves the cache untouched.
        if (index == -1) return -1
        db.updateData(db.toList())
        // The cached slot is replaced by the object that was passed in.
        cache[index] = db
        return result
    }

    override fun deleteAll() {
        // Clearing first makes the next getAll select the table again. The result of the database
        // delete is discarded.
        cache.clear()
        database.delete(tableName, emptyList(), RemoveMode.JEST_ONE)
    }
}
