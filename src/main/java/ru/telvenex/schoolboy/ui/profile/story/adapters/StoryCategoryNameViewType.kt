/*
 * Selects the category tab row for any FilterCategoryEntity item, ignoring the item list and
 * position.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import ru.telvenex.schoolboy.domain.story.favorite.FilterCategoryEntity

object StoryCategoryNameViewType : Function3<Any?, List<Any>, Int, Boolean> {

    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean =
        item is FilterCategoryEntity
}
