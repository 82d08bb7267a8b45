/*
 * Converts the network feed model into the domain story entities used by the rest of the app.
 * mapper walks a Feed from the top down. The meta timestamps go through metaMapper, and each
 * story's viewed flag goes through boolMapper. Backgrounds pass through backgroundMapper and
 * payloadMapper, and each widget payload goes through widgetPayloadMapper. Several steps call
 * Enum.valueOf on strings from the server, so an unexpected string throws IllegalArgumentException
 * and stops the whole Feed mapping instead of skipping one item.
 */
package ru.telvenex.schoolboy.di.mappers

import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.math.abs

import ru.telvenex.schoolboy.data.network.model.Background
import ru.telvenex.schoolboy.data.network.model.Feed
import ru.telvenex.schoolboy.data.network.model.Meta
import ru.telvenex.schoolboy.data.network.model.Payload
import ru.telvenex.schoolboy.data.network.model.PayloadX
import ru.telvenex.schoolboy.domain.story.BackgroudEntity
import ru.telvenex.schoolboy.domain.story.MediaEntity
import ru.telvenex.schoolboy.domain.story.MetaEntity
import ru.telvenex.schoolboy.domain.story.StateEnum
import ru.telvenex.schoolboy.domain.story.StoryCategoryEntity
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.domain.story.StoryEntity
import ru.telvenex.schoolboy.domain.story.StoryPreviewEntity
import ru.telvenex.schoolboy.domain.story.TypeBackgroundEnum
import ru.telvenex.schoolboy.domain.story.TypeEnum
import ru.telvenex.schoolboy.domain.story.widget.AbstractWidgetEntity
import ru.telvenex.schoolboy.domain.story.widget.LinkEntity
import ru.telvenex.schoolboy.domain.story.widget.PollEntity
import ru.telvenex.schoolboy.domain.story.widget.PollOptionEntity
import ru.telvenex.schoolboy.domain.story.widget.TextEntity
import ru.telvenex.schoolboy.domain.story.widget.TypeAbstractWidgetEnum
import ru.telvenex.schoolboy.domain.story.widget.TypeStoryElement
import ru.telvenex.schoolboy.domain.story.widget.TypeTextWidgetEnum

/**
 * A story carries only a viewed boolean, so true maps to WATCHED and false to NEW. The Feed's own
 * state string is mapped separately, by valueOf in mapper.
 */
private fun boolMapper(viewed: Boolean): StateEnum = if (viewed) StateEnum.WATCHED else StateEnum.NEW

private fun metaMapper(meta: Meta): MetaEntity {
    // Each timestamp is read as epoch seconds in UTC. A missing updated_at becomes 0, so updatedAt
    // then falls at 1970-01-01T00:00 UTC instead of being null. created_at, published_at and
    // deadline must all be present.
    return MetaEntity(
        createdAt = LocalDateTime.ofEpochSecond(
            meta.created_at.toLong(),
            (abs(meta.created_at.toLong()) / 10).toInt(),
            ZoneOffset.UTC
        ), publishedAt = LocalDateTime.ofEpochSecond(
            meta.published_at.toLong(),
            (abs(meta.published_at.toLong()) / 10).toInt(),
            ZoneOffset.UTC
        ), updatedAt = LocalDateTime.ofEpochSecond(
            meta.updated_at?.toLong() ?: 0,
            (abs(meta.updated_at?.toLong() ?: 0) / 10).toInt(),
            ZoneOffset.UTC
        ), deadline = LocalDateTime.ofEpochSecond(
            meta.deadline.toLong(),
            (abs(meta.deadline.toLong()) / 10).toInt(),
            ZoneOffset.UTC
        )
    )
}

/**
 * The media type is always Image, and the same source URL serves as both the full URL and the
 * preview URL. A null URL is replaced by the literal text "null".
 */
private fun payloadMapper(payload: Payload): MediaEntity =
    MediaEntity(TypeEnum.Image, source_url = payload.source_url ?: "null", previewUrl = payload.source_url ?: "null")

/**
 * The type string must exactly match the name of a TypeBackgroundEnum constant, otherwise valueOf
 * throws.
 */
private fun backgroundMapper(back: Background) =
    BackgroudEntity(
        type = TypeBackgroundEnum.valueOf(back.type), payload = payloadMapper(back.payload)
    )

/**
 * Picks the element variant from serviceType. POLL requires options to be non-null, or the !!
 * throws NullPointerException. LINK uses -1 when the id is missing. Any serviceType other than
 * POLL, TEXT and LINK gives a TITLE text element reading "Error" instead of failing.
 */
fun widgetPayloadMapper(widget: PayloadX): TypeStoryElement {
    return when (widget.serviceType) {
        "POLL" ->
            return TypeStoryElement.StoryElementPoll(
                PollEntity(widget.serviceType, widget.options!!.map {
                    // Option ids are turned into strings to match the domain model, and the
                    // selected flag is kept as sent.
                    PollOptionEntity(it.id.toString(), it.title, it.selected)
                })
            )
        "TEXT" -> return TypeStoryElement.StoryElementText(
            TextEntity(
                TypeTextWidgetEnum.valueOf(widget.type ?: "NullException"), widget.text ?: "NullException"
            )
        )
        "LINK" -> return TypeStoryElement.StoryElementLink(
            LinkEntity(
                id = widget.id ?: -1,
                serviceType = widget.serviceType,
                title = widget.title ?: "NullException",
                link = widget.link ?: "NullException",
                args = widget.args
            )

        )
        else -> return TypeStoryElement.StoryElementText(
            TextEntity(
                TypeTextWidgetEnum.TITLE, "Error"
            )
        )
    }
}

/**
 * Entry point for one Feed. The ids of the feed, the category and each story are all converted to
 * strings. The preview background goes through the same backgroundMapper as each story's
 * background.
 */
fun mapper(it: Feed): StoryDetailEntity = it.run {
    StoryDetailEntity(
        id = this.id.toString(), state = StateEnum.valueOf(this.state), meta = metaMapper(this.meta),
        category = StoryCategoryEntity(
            id = this.category.id.toString(), name = this.category.title
        ), stories = this.stories.map { story ->
            StoryEntity(
                id = story.id.toString(),
                state = boolMapper(story.viewed),
                background = backgroundMapper(story.background),
                widgets = story.widgets.map { widget ->
                    widget.run {
                        // Each widget's type is looked up by name in TypeAbstractWidgetEnum, while
                        // its payload is dispatched by serviceType in widgetPayloadMapper, so the
                        // two strings are checked independently.
                        AbstractWidgetEntity(
                            type = TypeAbstractWidgetEnum.valueOf(type), payload = widgetPayloadMapper(payload)
                        )
                    }
                })
        }, preview = StoryPreviewEntity(
            background = backgroundMapper(this.preview.background), title = this.preview.title
        )
    )
}
