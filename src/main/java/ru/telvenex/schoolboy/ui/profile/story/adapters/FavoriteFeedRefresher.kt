/*
 * Refills a nested adapter with the holder's story feed each time the holder is bound, ignoring
 * the payload list.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.databinding.ItemFavoriteStoryBinding
import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteEntity

class FavoriteFeedRefresher(
    private val storyFavorites: ListDelegationAdapter<List<Any>>,
    private val holder: AdapterDelegateViewBindingViewHolder<StoryFavoriteEntity, ItemFavoriteStoryBinding>,
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        // The feed is passed through mapperForThreeItem before it becomes the nested adapter's
        // items.
        storyFavorites.setItems(mapperForThreeItem(holder.item.feed))
        // setItems only replaces the list, so this full redraw is needed for the new feed to
        // appear.
        storyFavorites.notifyDataSetChanged()
    }
}
