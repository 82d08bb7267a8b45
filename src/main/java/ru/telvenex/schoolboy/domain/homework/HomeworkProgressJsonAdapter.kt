package ru.telvenex.schoolboy.domain.homework

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.Period

class HomeworkProgressJsonAdapter(moshi: Moshi) : JsonAdapter<HomeworkProgress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "completed", "hasMore", "period")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

    private val periodAdapter: JsonAdapter<Period> = moshi.adapter(Period::class.java, emptySet(), "period")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HomeworkProgress").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeworkProgress {
        var total: Int? = null
        var completed: Int? = null
        var hasMore: Boolean? = null
        var period: Period? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> completed = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("completed", "completed", reader)
                2 -> hasMore = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hasMore", "hasMore", reader)
                3 -> period = periodAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("period", "period", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeworkProgress(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
            period = period ?: throw Util.missingProperty("period", "period", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeworkProgress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("completed")
        intAdapter.toJson(writer, value_.completed)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("period")
        periodAdapter.toJson(writer, value_.period)
        writer.endObject()
    }
}
