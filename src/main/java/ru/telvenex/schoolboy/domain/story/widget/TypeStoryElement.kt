/*
 * Closed set of story widget kinds, each wrapping its own entity, so a `when` over it can be
 * exhaustive; Java serialization also needs the wrapped entities to be serializable.
 */
package ru.telvenex.schoolboy.domain.story.widget

import java.io.Serializable

/**
 * Тип виджета в историях
 * */
sealed class TypeStoryElement : Serializable {

    data class StoryElementPoll(val itemPoll: PollEntity) : TypeStoryElement()

    /**
     * Same payload type as StoryElementPoll; only the case class tells the two apart.
     */
    data class StoryPollOffed(val itemPoll: PollEntity) : TypeStoryElement()

    data class StoryElementLink(val itemLink: LinkEntity) : TypeStoryElement()

    data class StoryElementText(val itemText: TextEntity) : TypeStoryElement()
}
