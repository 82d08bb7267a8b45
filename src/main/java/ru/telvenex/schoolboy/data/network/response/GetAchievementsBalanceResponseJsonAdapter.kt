/*
 * Reads and writes GetAchievementsBalanceResponse as a JSON object whose only recognized key,
 * "drugoe_delo", carries the balance property. fromJson walks the object's names, passes the
 * matching value to the Balance adapter from Moshi and skips every other name. toJson writes that
 * one key back the same way.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAchievementsBalanceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAchievementsBalanceResponse>() {
    /**
     * selectName returns 0 for "drugoe_delo" and -1 for any other name, and the when below
     * branches on that result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("drugoe_delo")

    private val balanceAdapter: JsonAdapter<Balance> =
        moshi.adapter(Balance::class.java, emptySet(), "balance")

    override fun fromJson(reader: JsonReader): GetAchievementsBalanceResponse {
        var balance: Balance? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once. If the key repeats, the later value replaces
                    // the earlier one.
                    balance =
                        balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "balance", "drugoe_delo", reader
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object has been consumed, so an absent key is reported as
        // missingProperty.
        return GetAchievementsBalanceResponse(
            balance = balance
                ?: throw Util.missingProperty("balance", "drugoe_delo", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAchievementsBalanceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drugoe_delo")
        balanceAdapter.toJson(writer, value.balance)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"GetAchievementsBalanceResponse"})"
}
