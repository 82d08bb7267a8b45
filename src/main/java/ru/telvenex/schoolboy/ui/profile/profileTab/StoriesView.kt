/*
 * Renders the profile tab's horizontal story strip and switches between four states: a loading
 * skeleton, an error view with a retry action, an archive placeholder and the story list. The host
 * assigns storyAdapter and calls initStories once. While loading it shows the progress or error
 * state, then passes the result to setStories, which orders and indexes the stories and feeds them
 * to the adapter. Both callback properties rebind their views each time they are assigned.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.databinding.LayoutStoriesBinding
import ru.telvenex.schoolboy.domain.story.StoriesEntity
import ru.telvenex.schoolboy.domain.story.StoryArchiveEntity
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.ui.common.extention.swapItems

class StoriesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Binding
    private val binding = LayoutStoriesBinding.inflate(LayoutInflater.from(context), this)


    /**
     * The host must assign this before calling initStories or setStories, because both read it and
     * reading a lateinit property before assignment throws.
     */
    lateinit var storyAdapter: ListDelegationAdapter<List<Any>>


    var actionButtonOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // The retry button gets a new wrapper on each assignment. Assigning null leaves a
            // handler that does nothing on click.
            binding.skeleton.storiesFailedView.setActionButtonOnClickListener {
                value?.invoke(it)
            }
        }

    val recyclerView get() = binding.storyRecyclerView

    fun initStories() {
        binding.storyRecyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = storyAdapter
        }
    }

    /**
     * Returns the same sorted, indexed stories that head the adapter's items, without the trailing
     * archive entry, so callers can match adapter positions to stories.
     */
    fun setStories(storiesEntity: StoriesEntity): List<StoryDetailEntity> {
        binding.skeleton.storiesSkeletonView.visibility = View.GONE

        val storyIndexedList = getStoryList(storiesEntity.stories)
            .toMutableList<Any>()

        // The archive entry is appended once when there are favourite stories
        if (storiesEntity.hasFavorites && !storyIndexedList.contains(StoryArchiveEntity())) {
            storyIndexedList.add(StoryArchiveEntity())
        }

        // When there are stories, the list shows and the archive group hides. When there are none,
        // the list hides and the archive group shows only if favourites exist.
        if (storiesEntity.stories.isNotEmpty()) {
            binding.groupArchiveStories.isVisible = false
            binding.skeleton.storiesSkeletonView.isVisible = false
            binding.storyRecyclerView.isVisible = true
        } else {
            if (!storiesEntity.hasFavorites) {
                binding.storyRecyclerView.isVisible = false
                binding.groupArchiveStories.isVisible = false
                binding.skeleton.storiesSkeletonView.isVisible = false
            } else {
                binding.storyRecyclerView.isVisible = false
                binding.groupArchiveStories.isVisible = true
            }
            binding.storyRecyclerView.isVisible = false
        }

        storyAdapter.swapItems(storyIndexedList)
        storyAdapter.notifyDataSetChanged()

        return getStoryList(storiesEntity.stories)
    }

    /**
     * Both sorts are stable, so stories come out ordered by state ascending and, within one state,
     * newest publishedAt first. For example, two stories of the same state published at 5 and 9
     * come out 9 then 5, with index 0 and 1.
     */
    private fun getStoryList(list: List<StoryDetailEntity>) =
        list
            .sortedByDescending { it.meta.publishedAt }
            .sortedBy { it.state }
            .mapIndexed { index, storyEntity ->
                StoryDetailEntity(
                    id = storyEntity.id,
                    state = storyEntity.state,
                    meta = storyEntity.meta,
                    category = storyEntity.category,
                    stories = storyEntity.stories,
                    preview = storyEntity.preview,
                    index = index
                )
            }


    /**
     * Error state: the skeleton shows the failure view in place of the shimmer.
     */
    fun renderLoadingErrorStories() {
        binding.skeleton.storiesSkeletonView.isVisible = true
        binding.skeleton.storiesFailedView.isVisible = true
        binding.skeleton.storiesSkeletonShimmer.isVisible = false
        binding.groupArchiveStories.isVisible = false
        binding.storyRecyclerView.isVisible = false
    }

    /**
     * Loading state: the skeleton shows the shimmer and hides the failure view.
     */
    fun renderStoriesLoadingProgress() {
        binding.skeleton.storiesSkeletonView.isVisible = true
        binding.skeleton.storiesFailedView.isVisible = false
        binding.skeleton.storiesSkeletonShimmer.isVisible = true
        binding.groupArchiveStories.isVisible = false
        binding.storyRecyclerView.isVisible = false
    }

    var groupArchiveStoriesButtonOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // A null callback passes null to setOnClickListener, which removes the placeholder's
            // click handler.
            binding.emptyStories.emptyStoriesContainer.setOnClickListener(
                value?.let {
                    View.OnClickListener { value(it) }
                })
        }
}
