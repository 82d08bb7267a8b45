/*
 * Binds a favorite-story category row from the holder's current item: title, story count, and a
 * delete button that clears the filter for that category. It runs as the holder's bind callback
 * and ignores the payload list it receives.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import androidx.core.view.isGone

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.data.network.model.Category
import ru.telvenex.schoolboy.databinding.ItemArchiveStoryCategoryBinding
import ru.telvenex.schoolboy.domain.story.favorite.StoryFavoriteCategoryEntity

class CategoryClearFilterBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<StoryFavoriteCategoryEntity, ItemArchiveStoryCategoryBinding>,
    private val onClickClearFilter: (Category) -> Unit,
) : (List<Any>) -> Unit {
    /**
     * Reads holder.item on every call, so it must run only after the adapter has assigned the item
     * to this holder.
     */
    override fun invoke(it: List<Any>) {
        with(holder.binding) {
            name.text = holder.item.category?.title
            number.text = holder.item.storiesCount.toString()
            deleteCategory.isGone = holder.item.isClearFilterGone
            // Items without a category have nothing to clear
            deleteCategory.setOnClickListener {
                // The category is read at click time, not bind time, so a recycled holder reports
                // its current item's category.
                onClickClearFilter(holder.item.category ?: return@setOnClickListener)
            }
        }
    }
}
