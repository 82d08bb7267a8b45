/*
 * Reads and writes SettingsRule as a JSON object with three numeric keys, using one shared Double
 * adapter for all of them. fromJson collects each field into a nullable local and skips unknown
 * keys. It builds the object only after the closing brace, so a missing key or an explicit null
 * ends in an exception. toJson writes the three keys in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsRule>() {
    /**
     * The key order here sets the indices matched in fromJson: 0 is mark_five_from, 1 is
     * mark_four_from and 2 is mark_three_from.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mark_five_from",
            "mark_four_from", "mark_three_from")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "mark_five_from")

    /**
     * Capacity 34 is the exact length: 21 characters of prefix, 12 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("SettingsRule").append(')') }

    override fun fromJson(reader: JsonReader): SettingsRule {
        var mark_five_from: Double? = null
        var mark_four_from: Double? = null
        var mark_three_from: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index or -1, and a repeated key simply overwrites the
            // earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    mark_five_from = this.doubleAdapter.fromJson(reader)
                    if (mark_five_from == null) {
                        throw Util.unexpectedNull("mark_five_from", "mark_five_from", reader)
                    }
                }
                1 -> {
                    mark_four_from = this.doubleAdapter.fromJson(reader)
                    if (mark_four_from == null) {
                        throw Util.unexpectedNull("mark_four_from", "mark_four_from", reader)
                    }
                }
                2 -> {
                    mark_three_from = this.doubleAdapter.fromJson(reader)
                    if (mark_three_from == null) {
                        throw Util.unexpectedNull("mark_three_from", "mark_three_from", reader)
                    }
                }
                -1 -> {
                    // Both the unknown name and its value, even a nested object, are consumed so
                    // the loop stays in step with the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so an empty object {} fails on mark_five_from first.
        return SettingsRule(
                mark_five_from = mark_five_from ?:
                    throw Util.missingProperty("mark_five_from", "mark_five_from", reader),
                mark_four_from = mark_four_from ?:
                    throw Util.missingProperty("mark_four_from", "mark_four_from", reader),
                mark_three_from = mark_three_from ?:
                    throw Util.missingProperty("mark_three_from", "mark_three_from", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mark_five_from")
        this.doubleAdapter.toJson(writer, value_.mark_five_from)
        writer.name("mark_four_from")
        this.doubleAdapter.toJson(writer, value_.mark_four_from)
        writer.name("mark_three_from")
        this.doubleAdapter.toJson(writer, value_.mark_three_from)
        writer.endObject()
    }
}
