package com.vk.common.api.generated

import com.vk.dto.common.id.UserId
import java.io.IOException

class InternalApiMethodCall<T>(
    override val methodName: String,
    override val parser: ApiResponseParser<T>,
) : ApiMethodCall<T> {

    /**
     * A repeated name overwrites the earlier value, so the last addParam wins.
     */
    override val paramsMap: HashMap<String, String> = hashMapOf()

    override val apiVersion = "5.215"

    /**
     * Method parameter
     * @param name name of parameter
     * @param value value of parameter
     * @param minLength the minimal length of the string
     * @param maxLength the maximum length of the string
     */
    @Suppress("SimpleRedundantLet")
    public  fun addParam(
        name: String,
        value: String?,
        minLength: Int = 0,
        maxLength: Int = Integer.MAX_VALUE,
    ) {
        // A null value adds nothing. The length bounds are inclusive, so minLength 1 rejects "".
        value?.let {
            if (it.length !in minLength..maxLength) throw IllegalArgumentException("Param $name not in $minLength..$maxLength")
            paramsMap[name] = it
        }
    }

    /**
     * Method parameter
     * @param name name of parameter
     * @param value value of parameter
     * @param min the minimal value of parameter
     * @param max the maximum value of parameter
     */
    public  fun addParam(
        name: String,
        value: Int,
        min: Int = Integer.MIN_VALUE,
        max: Int = Integer.MAX_VALUE,
    ) {
        if (value !in min..max) throw IllegalArgumentException("Param $name not in $min..$max")
        paramsMap[name] = value.toString()
    }

    /**
     * Method parameter
     * @param name name of parameter
     * @param value value of parameter
     * @param min the minimal value of parameter
     * @param max the maximum value of parameter
     */
    public  fun addParam(
        name: String,
        value: Long,
        min: Long = java.lang.Long.MIN_VALUE,
        max: Long = java.lang.Long.MAX_VALUE,
    ) {
        if (value !in min..max) throw IllegalArgumentException("Param $name not in $min..$max")
        paramsMap[name] = value.toString()
    }

    /**
     * Method parameter
     * @param name name of parameter
     * @param value value of parameter
     * @param min the minimal value of parameter
     * @param max the maximum value of parameter
     */
    public  fun addParam(
        name: String,
        value: Float,
        min: Double = -java.lang.Double.MAX_VALUE,
        max: Double = java.lang.Double.MAX_VALUE,
    ) {
        // The Float is range-checked as a Double. It is stored via Float.toString, e.g. 1.5f
        // becomes "1.5".
        if (value.toDouble() !in min..max) throw IllegalArgumentException("Param $name not in $min..$max")
        paramsMap[name] = value.toString()
    }

    /**
     * Method parameter
     * @param name name of parameter
     * @param value value of parameter
     */
    public  fun addParam(
        name: String,
        value: Boolean,
    ) {
        // Booleans are sent as "1" or "0".
        paramsMap[name] = if (value) "1" else "0"
    }

    public  fun addParam(name: String, values: Array<*>) {
        // Elements are joined with toString, e.g. [1, 2, 3] becomes "1,2,3". An empty array gives
        // "", which the String overload accepts with minLength 0.
        addParam(name, values.joinToString(separator = ","))
    }

    public  fun addParam(name: String, values: Iterable<*>) {
        addParam(name, values.joinToString(separator = ","))
    }

    @Throws(IOException::class)
    public  fun addParam(name: String, values: IntArray) {
        // Goes through the String overload, just like the array form, e.g. [4, 5] becomes "4,5".
        addParam(name, values.joinToString(separator = ","))
    }

    @Suppress("SimpleRedundantLet")
    public  fun addParam(
        name: String,
        value: UserId?,
        min: Long = java.lang.Long.MIN_VALUE,
        max: Long = java.lang.Long.MAX_VALUE,
    ) {
        // A null id adds nothing. Otherwise its numeric value must lie in min..max, inclusive.
        value?.let {
            if (value.value !in min..max)
                throw IllegalArgumentException("Param $name not in $min..$max")
            else paramsMap[name] = value.value.toString()
        }
    }

    public  fun addParam(
        name: String,
        values: List<UserId>,
        min: Long = java.lang.Long.MIN_VALUE,
        max: Long = java.lang.Long.MAX_VALUE,
    ) {
        // Each id is checked while joining. The first id out of range throws before the map is
        // changed.
        addParam(name, values.joinToString(separator = ",") {
            if (it.value !in min..max)
                throw IllegalArgumentException("Param $name not in $min..$max")
            else it.value.toString()
        })
    }
}
