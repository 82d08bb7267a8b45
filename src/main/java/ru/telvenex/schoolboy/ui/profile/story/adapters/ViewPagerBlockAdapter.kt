/*
 * Supplies ViewPager2 pages, one StoryCardFragment for each StoryDetailEntity in the list.
 * FragmentStateAdapter creates the pages on demand and keeps their state through the given
 * FragmentManager and Lifecycle.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.ui.profile.story.main.StoryCardFragment

class ViewPagerBlockAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var array: List<StoryDetailEntity>,
    private var idBlock: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return array.size
    }

    /**
     * Each page gets its entry's stories, its position and its id converted to Int. The position
     * must be below getItemCount() because it indexes the array directly.
     */
    override fun createFragment(position: Int): Fragment {
        return StoryCardFragment.newInstance(
            array[position].stories,
            position,
            array[position].id.toInt()
        )
    }
}
