package ru.telvenex.schoolboy.ui.profile.story.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentDialogStoryCardBinding
import ru.telvenex.schoolboy.domain.story.StoryEntity
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.ui.profile.story.adapters.StoryDetailAdapter
import ru.telvenex.schoolboy.ui.profile.story.storyEngine.SegmentedProgressBarListener
import ru.telvenex.schoolboy.ui.profile.story.viewmodel.CurrentItemListViewModel
import ru.telvenex.schoolboy.ui.profile.story.viewmodel.StoryCardViewModel
import ru.telvenex.schoolboy.util.BundleExtractorDelegate
import ru.telvenex.schoolboy.util.argument

class StoryCardFragment : Fragment(), RecyclerItem {

    // The list travels in the arguments bundle, so a fragment recreated by the system keeps it
    var list: List<StoryEntity> by argument(LIST)

    var current = false

    // Bind view
    private val binding: FragmentDialogStoryCardBinding by viewBinding(
        FragmentDialogStoryCardBinding::bind
    )

    // Get key for data
    private val idBlock: Int by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ID)
        // A missing argument passes this check and then fails on the cast below, so the fragment
        // must be built through newInstance, which always puts both keys.
        if (value != null && value !is Int) {
            throw ClassCastException("Property $ID has different class type")
        }
        value as Int
    }

    // Get key for data
    private val idReal: Int by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(REAL)
        if (value != null && value !is Int) {
            throw ClassCastException("Property $REAL has different class type")
        }
        value as Int
    }

    companion object {
        const val ID = "KEY_ID"
        const val REAL = "REAL_KEY_ID"
        const val LIST = "KEY_LIST"

        // Get instance of fragment
        fun newInstance(list: List<StoryEntity>, idBlock: Int, idReal: Int): StoryCardFragment {
            val fragment = StoryCardFragment()
            // "count" is stored but never read by this class; only ID, REAL and LIST are read back
            // through the delegates.
            fragment.arguments = bundleOf(
                "count" to list.size,
                LIST to ArrayList(list),
                ID to idBlock,
                REAL to idReal
            )
            return fragment
        }
    }

    // Get model
    private val viewModel by activityViewModels<CurrentItemListViewModel>()

    // Inflating fragment view
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_dialog_story_card, container, false)

    // Called when create view
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var longClick = false

        // Bind objects
        binding.apply {

            // Disable swiping on pager
            viewPager.isUserInputEnabled = false
            skip.isLongClickable = true
            reverse.isLongClickable = true
            skip.setOnLongClickListener {
                longClick = true
                true
            }
            reverse.setOnLongClickListener {
                longClick = true
                true
            }

            // Right touch
            skip.setOnTouchListener { _, event ->
                when (event.action) {
                    // Press
                    MotionEvent.ACTION_DOWN -> {
                        // Every press resets the flag, so only a long press begun by this touch
                        // makes the release resume instead of moving a page.
                        longClick = false
                        stories.pause()
                    }
                    // Release
                    MotionEvent.ACTION_UP -> {
                        // Check on long click
                        if (longClick)
                            stories.start()
                        else {
                            // Check last element
                            if (list.size - 1 == viewPager.currentItem) {
                                stories.position = viewPager.currentItem
                                stories.pause()
                                viewModel.setEnded(true)
                            } else {
                                stories.next()
                                stories.start()
                            }
                        }

                    }
                }
                // Don't consume the event
                false
            }

            // Left touch
            reverse.setOnTouchListener { _, event ->
                when (event.action) {

                    // Press
                    MotionEvent.ACTION_DOWN -> {
                        longClick = false
                        stories.pause()
                    }
                    //Release
                    MotionEvent.ACTION_UP -> {
                        if (longClick)
                            stories.start()
                        else {
                            // Check on first story
                            if (viewPager.currentItem != 0 || viewModel.selectedBlock.value!!.id == 0) {
                                stories.previous()
                                stories.start()
                            } else {
                                // Open previous story block
                                viewModel.setPrevious(true)
                                stories.position = viewPager.currentItem
                                stories.pause()
                            }
                        }
                    }
                }
                // Don't consume the event
                false
            }

            // Set data for story
            dataSourceBind(list)

            // Observer
            viewModel.isListing.observe(viewLifecycleOwner) { listing ->

                // Run only while listing and this block is current
                if (listing && current) {
                    stories.start()
                } else {
                    stories.pause()
                }
            }

            // Observer
            viewModel.pollLiveDataShared.observe(viewLifecycleOwner) { state ->
                renderPoll(state)
            }

            // Observer
            viewModel.selectedBlock.observe(viewLifecycleOwner) { newModel ->

                // Check story block
                if (idBlock == newModel.id) {
                    stories.restartSegment()
                    stories.start()
                    current = true
                } else {
                    stories.pause()
                    current = false
                }
            }

            // Repairing last state
            if (viewModel.selectedItem.value != null && viewModel.saveState.value == true) {
                stories.position = viewModel.selectedItem.value!!
            }

        }
    }

    // Render poll state
    private fun renderPoll(state: StoryCardViewModel.PollViewState) {

        binding.apply {
            when (state) {
                is StoryCardViewModel.PollViewState.Data -> {
                    // Start story
                    stories.start()
                }
                is StoryCardViewModel.PollViewState.LoadingError -> {
                    // Start story
                    stories.start()
                }
                is StoryCardViewModel.PollViewState.LoadingProgress -> {
                    stories.pause()
                }
            }
        }
    }

    // Bind view
    private fun dataSourceBind(dataStory: List<StoryEntity>) {
        binding.apply {

            // Set size of story
            stories.setSegmentCount(dataStory.size)

            // Set state of view
            viewPager.apply {

                // Disable save of state
                isSaveEnabled = false

                // Set adapter
                adapter = StoryDetailAdapter(
                    childFragmentManager,
                    lifecycle,
                    dataStory,
                    idReal
                )
            }

            // Set view pager for listener
            stories.setViewPager(ViewPager(viewPager.context))

            // Set listener for story
            stories.setListener(object : SegmentedProgressBarListener {

                // Cleared after the first page change
                var counter = true

                // Page changed into
                // oldPageIndex - page being left, -1 if none
                // newPageIndex - current page to go
                override fun onPage(oldPageIndex: Int, newPageIndex: Int) {
                    binding.viewPager.currentItem = newPageIndex

                    // Report the page being left, skipping the event without a previous page
                    if (current && oldPageIndex != -1) {
                        // Page ids are Long in StoryEntity and truncated to Int here; ids above
                        // Int range wrap.
                        viewModel.selectPage(list[oldPageIndex].id.toInt())
                    }
                    counter = false
                }

                // Finish all of this story
                override fun onFinished() {
                    stories.position = viewPager.currentItem
                    stories.pause()
                    viewModel.setEnded(true)
                }
            })

            // Show the progress bar
            stories.visibility = View.VISIBLE
            // Created paused; the observers above start it once listing and selection allow.
            stories.pause()
        }
    }

    // Resume action
    override fun onResume() {
        super.onResume()

        // Clears the keep-state flag so only the next recreation after a pause restores the page.
        viewModel.selectState(false)

        binding.stories.start()
    }

    // Pause action
    override fun onPause() {
        super.onPause()

        // Only the visible block records its page, so off-screen cards do not overwrite the shared
        // selection.
        if (current) {
            viewModel.selectPage(list[binding.viewPager.currentItem].id.toInt())
        }

        // Selected item
        viewModel.selectItem(binding.viewPager.currentItem)

        binding.stories.pause()
    }
}
