/*
 * Holds one story feed as parsed from network JSON, readable under the same keys by both Gson and
 * Moshi, and converts it into the domain StoryDetailEntity. Conversion turns numeric ids into
 * strings and resolves state and widget type strings to enum constants by exact name. It also
 * derives each story's state from its viewed flag.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.di.mappers.widgetPayloadMapper
import ru.telvenex.schoolboy.domain.story.StateEnum
import ru.telvenex.schoolboy.domain.story.StoryCategoryEntity
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.domain.story.StoryEntity
import ru.telvenex.schoolboy.domain.story.StoryPreviewEntity
import ru.telvenex.schoolboy.domain.story.widget.AbstractWidgetEntity
import ru.telvenex.schoolboy.domain.story.widget.TypeAbstractWidgetEnum

/**
 * state is the only var, so it can be changed after parsing while every other property stays
 * fixed.
 */
@JsonClass(generateAdapter = true)
data class Feed(
        @field:SerializedName("id")
        @Json(name = "id")
        val id: Int,

        @field:SerializedName("state")
        @Json(name = "state")
        var state: String,

        @field:SerializedName("meta")
        @Json(name = "meta")
        val meta: Meta,

        @field:SerializedName("category")
        @Json(name = "category")
        val category: Category,

        @field:SerializedName("stories")
        @Json(name = "stories")
        val stories: List<Story>,

        @field:SerializedName("preview")
        @Json(name = "preview")
        val preview: Preview
) {
    /**
     * Any state or widget type string that is not an exact constant name makes valueOf throw
     * IllegalArgumentException, so one unknown value rejects the whole feed.
     */
    fun toEntity() = StoryDetailEntity(
            id = id.toString(),
            state = StateEnum.valueOf(state),
            meta = meta.toEntity(),
            category = StoryCategoryEntity(
                    id = category.id.toString(),
                    name = category.title
            ),
            stories = stories.map {
                // Per story only WATCHED or NEW can result: viewed true gives WATCHED, false gives
                // NEW.
                StoryEntity(
                        id = it.id.toString(),
                        state = if (it.viewed) StateEnum.WATCHED else StateEnum.NEW,
                        background = it.background.toEntity(),
                        widgets = it.widgets.map { widget ->
                            AbstractWidgetEntity(
                            type = TypeAbstractWidgetEnum.valueOf(widget.type),
                            payload = widgetPayloadMapper(widget.payload)
                            )
                        }
                )
            },
            preview = StoryPreviewEntity(preview.background.toEntity(), preview.title)
    )
}
