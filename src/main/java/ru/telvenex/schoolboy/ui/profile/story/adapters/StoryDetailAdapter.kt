/*
 * Supplies one page fragment per story to a ViewPager2, building each fragment from the story at
 * that position. The FragmentStateAdapter keeps and restores page fragments against the given
 * fragment manager and lifecycle.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.telvenex.schoolboy.domain.story.StoryEntity
import ru.telvenex.schoolboy.domain.story.widget.TypeStoryElement
import ru.telvenex.schoolboy.ui.profile.story.main.StoryEntityFragment

/**
 * idReal is passed unchanged to every page, while each page also receives its own story's id.
 */
class StoryDetailAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val stories: List<StoryEntity>,
    private val idReal: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count equals the number of stories, so an empty list shows no pages.
     */
    override fun getItemCount(): Int = stories.size

    // The last argument tells whether the story contains a poll widget
    override fun createFragment(position: Int): Fragment =
        StoryEntityFragment.newInstance(
            stories[position],
            idReal,
            stories[position].id.toInt(),
            stories[position].widgets.map { it.payload is TypeStoryElement.StoryElementPoll }
                .contains(true)
        )
}
