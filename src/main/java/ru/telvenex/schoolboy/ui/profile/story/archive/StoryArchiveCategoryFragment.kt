/*
 * Shows a story archive as a vertical list, with a horizontal list of filter categories above it.
 * The fragment observes the view model's archiveViewState, and render hands each state to a method
 * that shows or hides the progress bar, error view, list and refresh spinner. Taps go back to the
 * view model: a category tap or the category header changes the filter, and a "more" item asks for
 * extra stories. A story tap packs its group's blocks into a Bundle and opens the block viewer.
 * categoryArchiveAdapter must be created in onViewCreated before initRecycler reads it.
 */
package ru.telvenex.schoolboy.ui.profile.story.archive

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlin.properties.Delegates
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.model.Category
import ru.telvenex.schoolboy.databinding.FragmentArchiveStoryBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.story.StoryArchiveEntity
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.domain.story.favorite.FilterCategoryEntity
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.profile.story.adapters.loadingDelegate
import ru.telvenex.schoolboy.ui.profile.story.adapters.moreStoriesRecyclerDelegate
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyCategoryName
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyFavoriteStoriesCategoryRecyclerDelegate
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyFavoriteStoriesRecyclerDelegate
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.navigateSafeWithSetPopUpTo

class StoryArchiveCategoryFragment : Fragment(R.layout.fragment_archive_story) {

    companion object {
        fun newInstance(): StoryArchiveCategoryFragment = StoryArchiveCategoryFragment()
    }

    /**
     * Valid only while the fragment's view exists, between onViewCreated and view destruction.
     */
    private val binding: FragmentArchiveStoryBinding by viewBinding(FragmentArchiveStoryBinding::bind)
    /**
     * Assigned in onViewCreated just before initRecycler; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoryArchiveAdapter: ListDelegationAdapter<List<FilterCategoryEntity>>
    private lateinit var stories: List<StoryArchiveEntity>
    private var isRefreshing: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Comes from the "ID" argument and defaults to null. renderData applies it once and then
     * clears it.
     */
    private var idSelectedCategory: Int? by argument("ID", null)


    private fun initRecycler() {
        binding.storyRecyclerView.apply {
            setHasFixedSize(false)
            layoutManager =
                    LinearLayoutManager(
                        context,
                        RecyclerView.VERTICAL,
                        false
                    )
            // storyArchiveAdapter is built when the fragment is constructed, so it already exists
            // here.
            adapter = storyArchiveAdapter
        }
        binding.storyCategory.apply {
            setHasFixedSize(false)
            layoutManager =
                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
            // This only works because onViewCreated assigns categoryArchiveAdapter before calling
            // initRecycler.
            adapter = categoryArchiveAdapter
        }
    }

    private val viewModel: StoryArchiveViewModel by viewModels("APP_ACTIVITY_SCOPE", "PROFILE_STORY_ARCHIVE_SCOPE")

    /**
     * The lambdas read viewModel only when an item callback runs, so building the adapter at
     * construction does not resolve the view model early. The category-header delegate clears the
     * filter by passing null.
     */
    private val storyArchiveAdapter =
            ListDelegationAdapter(
                storyFavoriteStoriesCategoryRecyclerDelegate { viewModel.updateStoriesByCategoryFilter(null) },
                storyFavoriteStoriesRecyclerDelegate { idBlockReal, storyDetailList ->
                    onStoryItemClick(
                        idBlockReal,
                        storyDetailList
                    )
                },
                moreStoriesRecyclerDelegate { countStory, idSnippet ->
                    renderMoreStory(
                        countStory,
                        idSnippet
                    )
                },
                loadingDelegate()
            ).apply {
                // Starts with an empty list so the adapter has items before the first Data state
                // arrives.
                setItems(ArrayList())
            }


    private var selectedItem: MutableLiveData<Category?> = MutableLiveData(null)



    /**
     * Stores every block of the group under its index as a string key. For 3 blocks where the
     * tapped id "42" sits at index 1, the keys are "0", "1" and "2", with CURRENT = 1 and count =
     * 3.
     */
    private fun onStoryItemClick(idBlockReal: Int, storyDetailList: List<StoryDetailEntity>) {
        // Index of the clicked block within the group; passed to the viewer as the start position
        var idBlockClicked: Int by Delegates.notNull()
        val bundle = Bundle()
        // Both branches store the same entry; a match only records the index.
        for (numberBlock in storyDetailList.indices) {
            // Block ids are strings, so the Int id is converted before comparing.
            if (storyDetailList[numberBlock].id == idBlockReal.toString()) {
                idBlockClicked = numberBlock
                bundle.putSerializable(numberBlock.toString(), storyDetailList[numberBlock])
            } else {

                bundle.putSerializable(numberBlock.toString(), storyDetailList[numberBlock])
            }

        }

        bundle.putInt("KEY_ID", idBlockReal)
        // idBlockClicked uses Delegates.notNull, so the tapped id must be in storyDetailList. If
        // it is not, reading it here throws IllegalStateException.
        bundle.putSerializable("CURRENT", idBlockClicked)
        // Lets the viewer read back the keys "0" to count - 1.
        bundle.putInt("count", storyDetailList.size)
        bundle.putBoolean("offPoll",true)
        // The "category" flag is added only when selectedItem holds a value.
        if (selectedItem.value != null) {
            bundle.putBoolean("category", true)
        }
        findNavController().navigateSafe(
            R.id.storyArchiveFragment,
            R.id.action_storyArchiveFragment_to_storyBlocksViewPagerFragment,
            bundle
        )

    }

    private fun renderMoreStory(countStory: Int, idSnippet: Int) {
        // Arguments go in the order idSnippet then countStory, the reverse of this method's
        // parameters.
        viewModel.downloadNewStroke(idSnippet, countStory)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Back does
        // not just pop this screen: it navigates to the profile tab, popping up to tabProfile.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateSafeWithSetPopUpTo(
                        R.id.storyArchiveFragment,
                        R.id.action_storyArchiveFragment_to_tabProfile, null, R.id.tabProfile
                    )
                }
            }
        )

        categoryArchiveAdapter =
                ListDelegationAdapter(storyCategoryName {
                    renderStringName(it)
                })
        initToolbar()
        initRecycler()
        // Swipe-to-refresh calls refresh, while the error view's action button calls loadStories.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.contentLoadingErrorView.setActionButtonOnClickListener {
            viewModel.loadStories()
        }

        // The observer is bound to the view lifecycle, so render never touches binding after the
        // view is destroyed.
        viewModel.archiveViewState.observe(viewLifecycleOwner) {
            render(it)
        }

    }

    private fun render(state: StoryArchiveViewModel.StoryArchiveViewState) {
        when (state) {
            is StoryArchiveViewModel.StoryArchiveViewState.LoadingProgress -> renderLoadingProgress()
            is StoryArchiveViewModel.StoryArchiveViewState.Data -> renderData(state)
            is StoryArchiveViewModel.StoryArchiveViewState.RefreshProgress -> renderRefresh()
            is StoryArchiveViewModel.StoryArchiveViewState.LoadingError -> renderLoadingError()
        }

    }

    /**
     * A null item clears the filter by passing a null id.
     */
    private fun renderStringName(item: FilterCategoryEntity?) {
        viewModel.apply {
            updateStoriesByCategoryFilter(item?.id)
        }

    }

    private fun initToolbar() {
        binding.appToolbarBar.increaseHeightBySystemTopInset(binding.coordinator)
        binding.toolbar.apply {
            title = getString(R.string.story_archive)
            setNavigationIcon(R.drawable.ic_arrow_back)

            setNavigationOnClickListener {
                // Goes through the dispatcher so the callback from onViewCreated handles it, the
                // same way as a system back press.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /**
     * Leaves the story list as it is, so current content stays visible under the spinner.
     */
    private fun renderRefresh() {
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = true
        binding.progressBar.isVisible = false
        binding.contentLoadingErrorScrollView.isVisible = false

    }

    /**
     * Hides the list during a full load. The refresh spinner is left untouched.
     */
    private fun renderLoadingProgress() {
        binding.refreshLayout.isEnabled = true
        binding.progressBar.isVisible = true
        binding.storyRecyclerView.isVisible = false
        binding.contentLoadingErrorScrollView.isVisible = false
    }

    /**
     * Also stops any running refresh spinner, so a failed refresh does not keep spinning.
     */
    private fun renderLoadingError() {
        binding.contentLoadingErrorScrollView.isVisible = true
        binding.storyRecyclerView.isVisible = false
        binding.progressBar.isVisible = false
        binding.refreshLayout.isRefreshing = false

    }

    private fun renderData(dataViewState: StoryArchiveViewModel.StoryArchiveViewState.Data) {
        isRefreshing.value = true
        // A null or empty archive hides both the list and the error view, so the area stays blank.
        // The category list is still filled below.
        val isEmptyStoryShort = dataViewState.storyArchive.isNullOrEmpty()
        if (!isEmptyStoryShort) {
            binding.contentLoadingErrorScrollView.isVisible = false
            binding.progressBar.isVisible = false
            binding.storyRecyclerView.isVisible = true
        } else {
            binding.storyRecyclerView.isVisible = false
            binding.progressBar.isVisible = false
            binding.contentLoadingErrorScrollView.isVisible = false
            binding.refreshLayout.isRefreshing = false

        }
        binding.refreshLayout.isEnabled = true
        // Runs in both branches, so the spinner always stops once data arrives.
        binding.refreshLayout.isRefreshing = false

        categoryArchiveAdapter.swapItems(dataViewState.categoriesFilter)
        storyArchiveAdapter.swapItems(dataViewState.storyArchive)

        isRefreshing.value = false
        // The category from the arguments is applied after the lists are filled. It is cleared
        // right after, so later Data states, including any caused by this filter update, do not
        // apply it again.
        if (idSelectedCategory != null) {
            viewModel.updateStoriesByCategoryFilter(idSelectedCategory)
        }
        idSelectedCategory = null

    }
}
