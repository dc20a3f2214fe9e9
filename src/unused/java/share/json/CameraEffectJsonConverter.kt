/*
 * Turns CameraEffectArguments into a JSONObject by looking up a writer for each value's runtime
 * class and letting it put one property. toJson walks every key, skips null values and throws for
 * any class without a writer.
 */
package share.json

import com.facebook.share.model.CameraEffectArguments
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Converts CameraEffectArguments to JSONObject.
 * Each argument is converted to a single property in the resulting JSON. Arguments' values of only
 * these types are supported:
 *
 *  * String
 *  * String[], converted to a JSON array of strings
 *
 * JSONArray values are rejected.
 */
object CameraEffectJsonConverter {
    /**
     * Keys are matched by exact runtime class, so a subclass of a listed type finds no writer and
     * is rejected as unsupported.
     */
    private val writers: HashMap<Class<*>, JsonWriter> = hashMapOf(
        String::class.java to object : JsonWriter {
            @Throws(JSONException::class)
            override fun write(json: JSONObject, propertyName: String, value: Any?) {
                json.put(propertyName, value)
            }
        },
        Array<String>::class.java to
            object : JsonWriter {
                @Throws(JSONException::class)
                override fun write(json: JSONObject, propertyName: String, value: Any?) {
                    // Copies the elements one by one so that the property holds a JSONArray rather
                    // than the raw Java array.
                    val array = JSONArray()
                    for (item in value as Array<String?>) {
                        array.put(item)
                    }
                    json.put(propertyName, array)
                }
            },
        JSONArray::class.java to
            object : JsonWriter {
                override fun write(json: JSONObject, propertyName: String, value: Any?) {
                    throw IllegalArgumentException("JSONArray's are not supported in bundles.")
                }
            }
    )

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(arguments: CameraEffectArguments?): JSONObject? {
        // Null arguments give null, while arguments with no keys give an empty object.
        if (arguments == null) {
            return null
        }
        val result = JSONObject()
        for (key in arguments.keySet()) {
            val value = arguments.get(key) ?: continue
            val writer = writers[value.javaClass] ?: throw IllegalArgumentException("Unsupported type: " + value.javaClass)
            writer.write(result, key, value)
        }
        return result
    }

    /**
     * Each writer either adds one property, named after the argument key, to the given object or
     * throws.
     */
    private interface JsonWriter {
        @Throws(JSONException::class)
        fun write(json: JSONObject, propertyName: String, value: Any?)
    }
}
