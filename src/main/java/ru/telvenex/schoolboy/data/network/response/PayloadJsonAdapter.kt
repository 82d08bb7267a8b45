/*
 * Reads and writes Payload as JSON through Moshi's streaming reader and writer. fromJson collects
 * each known field into a nullable local while scanning the object. It builds Payload only after
 * the object is closed, so missing required fields are reported once every key has been seen.
 * toJson writes every field in a fixed order under its JSON name. The three child adapters come
 * from the Moshi instance passed in and are created once per adapter instance.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent

@Suppress("unused")
internal class PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payload>() {
    /**
     * The order matters: selectName returns the index of the matching name in this list, and
     * fromJson's branches 0 to 5 depend on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
                                                                    "sentDate",
                                                                    "subject",
                                                                    "type",
                                                                    "amount",
                                                                    "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null for amount can
     * be read as null instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "value")

    private val nullableTextAdapter: JsonAdapter<PromoDialogContent.Text?> =
            moshi.adapter(PromoDialogContent.Text::class.java, emptySet(), "errorText")

    override fun toString(): String = "GeneratedJsonAdapter(Payload)"

    override fun fromJson(reader: JsonReader): Payload {
        var status: String? = null
        var setMarkDate: String? = null
        var subject: String? = null
        var type: String? = null
        var value: Int? = null
        var errorText: PromoDialogContent.Text? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for names not in options. If a name appears twice, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A required string that is present but null fails at once, and the error
                    // names both the property and its JSON key.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                }
                1 -> {
                    setMarkDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("setMarkDate",
                        "sentDate", reader)
                }
                2 -> {
                    subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
                        "subject", reader)
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                4 -> {
                    // amount and text are optional: whether they are null or absent, the local
                    // stays null.
                    value = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    errorText = nullableTextAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, including nested
                    // objects or arrays, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here was never sent. For example, a missing sentDate
        // reports property setMarkDate with JSON name sentDate. value and errorText pass through
        // as null.
        return Payload(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            setMarkDate = setMarkDate ?: throw Util.missingProperty("setMarkDate", "sentDate",
                reader),
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value,
            errorText = errorText
        )
    }

    /**
     * A null Payload is refused at the top. Callers that need JSON null output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("sentDate")
        stringAdapter.toJson(writer, value.setMarkDate)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("amount")
        nullableIntAdapter.toJson(writer, value.value)
        writer.name("text")
        nullableTextAdapter.toJson(writer, value.errorText)
        writer.endObject()
    }
}
