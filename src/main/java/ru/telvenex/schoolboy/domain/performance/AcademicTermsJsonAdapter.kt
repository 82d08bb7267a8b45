/*
 * Converts AcademicTerms to and from JSON with Moshi, mapping the key "academicTerms" to the term
 * list and "term_group" to the optional term group. Parsing walks the object's keys and hands each
 * value to a nested adapter. Unknown keys are skipped. The result is built only if a list was
 * seen. Writing emits both keys in a fixed order.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class AcademicTermsJsonAdapter(moshi: Moshi) : JsonAdapter<AcademicTerms>() {
    /**
     * selectName returns an option's index here, 0 or 1, and the when branches below match on
     * those indexes, so reordering the names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("academicTerms", "term_group")
    private val listOfAcademicTermAdapter: JsonAdapter<List<AcademicTerm>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AcademicTerm::class.java),
        emptySet(), "list"
    )
    private val nullableTermGroupAdapter: JsonAdapter<AcademicTerms.TermGroup> =
        moshi.adapter(AcademicTerms.TermGroup::class.java, emptySet(), "termGroup")

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("AcademicTerms").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AcademicTerms {
        var list: List<AcademicTerm>? = null
        var termGroup: AcademicTerms.TermGroup? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A present but null list fails at once, while a missing key fails only after the
                // loop, through missingProperty.
                0 -> list = listOfAcademicTermAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "academicTerms", reader)
                1 -> termGroup = this.nullableTermGroupAdapter.fromJson(reader)
                -1 -> {
                    // An index of -1 means the key matched neither option, so both the name and
                    // its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AcademicTerms(
            list ?: throw Util.missingProperty("list", "academicTerms", reader),
            termGroup
        )
    }

    override fun toJson(writer: JsonWriter, value: AcademicTerms?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("academicTerms")
        this.listOfAcademicTermAdapter.toJson(writer, value?.list)
        writer.name("term_group")
        this.nullableTermGroupAdapter.toJson(writer, value?.termGroup)
        writer.endObject()
    }
}
