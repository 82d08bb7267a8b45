/*
 * Turns a click on a story into navigation, passing the clicked story's id and the holder's whole
 * feed to goToStory.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemFavoriteStoryBinding
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteEntity

class FavoriteStoryClick(
    private val goToStory: (Int, List<StoryDetailEntity>) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<StoryFavoriteEntity, ItemFavoriteStoryBinding>,
) : (StoryDetailEntity) -> Unit {
    /**
     * The feed is read when the click happens, so it matches whatever item the holder shows at
     * that moment.
     */
    override fun invoke(id: StoryDetailEntity) =
        goToStory(id.id.toInt(), holder.item.feed)
}
