/*
 * Converts people-card properties to and from a JSON string shaped as an array of single-entry
 * objects, one per property, such as [{"city":"x"},{"age":30}]. toJsonString writes this shape and
 * fromJsonString reads it back, mapping JSON value types to property kinds. putNumericProperty
 * turns integer values into longs.
 */
package com.eltenix.analytics.internal.domain.events.people

import com.eltenix.analytics.external.people.DTDGender
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun Map<String, PeopleCardValue>.toJsonString(): String {
    val result = JSONArray()

    // Property kinds not listed are skipped, so the output can hold fewer entries than the map.
    forEach { (key, value) ->
        val item: JSONObject? = when (value) {
            is StringProperty -> JSONObject().accumulate(key, value.value)
            is LongProperty -> JSONObject().accumulate(key, value.value)
            is GenderProperty -> JSONObject().accumulate(key, value.value)
            is BooleanProperty -> JSONObject().accumulate(key, value.value)
            is DoubleProperty -> JSONObject().accumulate(key, value.value)
            is NullProperty -> JSONObject().accumulate(key, JSONObject.NULL)
            else -> null
        }

        item?.let { result.put(it) }
    }

    return result.toString()
}

@Throws(JSONException::class)
fun fromJsonString(json: String): Map<String, PeopleCardValue> {
    // Empty text and an empty array both give an empty map without parsing.
    if (json == "" || json == "[]") return mutableMapOf()

    val resultMap = mutableMapOf<String, PeopleCardValue>()
    val array = JSONArray(json)

    for (index in 0 until array.length()) {
        // An element that is not an object throws ClassCastException, which is not caught here.
        val item = array[index] as JSONObject
        // A key repeated across elements overwrites the earlier value, so the last one wins.
        // Values of other JSON types, such as nested objects or arrays, are skipped.
        item.keys().forEach { key ->
            if (item.isNull(key)) {
                resultMap[key] = NullProperty()
                return@forEach
            }

            when (val value = item[key]) {
                is String -> {
                    // Gender is matched by exact enum name against Unknown, Male and Female. Any
                    // other text under this key is dropped instead of being kept as a string.
                    if (key == "gender") {
                        val list = listOf(DTDGender.Unknown, DTDGender.Male, DTDGender.Female)
                        val gender = list.find { it.name == value }
                        if (gender != null) {
                            resultMap[key] = GenderProperty(gender)
                        }
                    } else {
                        resultMap[key] = StringProperty(value)
                    }
                }
                is Double -> resultMap[key] = DoubleProperty(value)
                is Int -> {
                    putNumericProperty(key, value, resultMap)
                }
                is Long -> {
                    putNumericProperty(key, value, resultMap)
                }
                is Boolean -> resultMap[key] = BooleanProperty(value)
            }
        }
    }

    return resultMap
}

fun putNumericProperty(
    key: String,
    value: Any,
    param: MutableMap<String, PeopleCardValue>,
) {
    val longValue = if (key == "age") {
        arrayOf(value).first()
    } else {
        arrayOf(value).first()
    }
    // Int and Long both pass this check and become a LongProperty, so Int 30 becomes 30L; a
    // non-numeric value throws.
    if (longValue is Number) {
        param[key] = LongProperty(longValue.toLong())
    } else {
        throw Exception("not a number")
    }
}
