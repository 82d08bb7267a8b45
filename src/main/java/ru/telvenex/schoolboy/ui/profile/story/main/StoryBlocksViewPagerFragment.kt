/*
 * Shows a story's blocks in a swipeable ViewPager2. The blocks are either loaded through
 * StoryCardViewModel from a navigation id, or rebuilt from serialized entries in the fragment
 * arguments. Each page selection is pushed into the activity-scoped CurrentItemListViewModel. Its
 * isEnded and isPrevious flags then move the pager forward or back, and its selectedPage changes
 * trigger a watched report for the current block. Back presses either pop the stack or, when polls
 * are off, navigate to the archive with an optional category id.
 */
package ru.telvenex.schoolboy.ui.profile.story.main

import android.app.Activity
import android.graphics.Color.BLACK
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentTabStoryViewPagerBinding
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.domain.story.widget.TypeAbstractWidgetEnum
import ru.telvenex.schoolboy.domain.story.widget.TypeStoryElement
import ru.telvenex.schoolboy.ui.profile.story.adapters.ViewPagerBlockAdapter
import ru.telvenex.schoolboy.ui.profile.story.animation.SliderTransformer
import ru.telvenex.schoolboy.ui.profile.story.viewmodel.CurrentItemListViewModel
import ru.telvenex.schoolboy.ui.profile.story.viewmodel.StoryCardViewModel
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class StoryBlocksViewPagerFragment :
    Fragment(R.layout.fragment_tab_story_view_pager) {

    private val binding by viewBinding(FragmentTabStoryViewPagerBinding::bind)

    /**
     * Builds the view model from the Toothpick scope chain instead of the default factory. The
     * scope is passed to closeOnViewModelCleared only when isScopeOpen returns false for it.
     */
    private val sendStateViewModel:StoryCardViewModel by viewModels(
        factoryProducer = {

            object: ViewModelProvider.Factory{
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val scope = Toothpick.openScopes("APP_ACTIVITY_SCOPE", "PROFILE_STORY_DETAIL_SCOPE")
                    if (!Toothpick.isScopeOpen(scope)) scope.closeOnViewModelCleared(this@StoryBlocksViewPagerFragment)
                    return scope.getInstance(modelClass)
                }
            }
        },
    )
    
    /**
     * Scoped to the activity, so every fragment of the same activity gets this same instance and
     * its shared flags.
     */
    internal val viewModel: CurrentItemListViewModel by activityViewModels()
    private var idBlock = 0
    /**
     * Index of the block shown in the pager. It picks the entity for watched reports and decides
     * whether previous and next moves are allowed.
     */
    internal var currentItemId = 0
    private val args: StoryBlocksViewPagerFragmentArgs by navArgs()
    internal lateinit var listDetailEntity: List<StoryDetailEntity>
    private var fromCategory = false
    /**
     * Last selectedPage value seen, or -1 for none. A watched report is sent for a non-null value
     * only when it differs from this.
     */
    private var count = -1
    private var pollOff = false

    companion object {
        fun newInstance() = StoryBlocksViewPagerFragment()
        const val ID = "KEY_ID"
        const val CURRENT = "CURRENT"
        /**
         * Assigned in onViewCreated; reading it before then throws because it is lateinit.
         */
        lateinit var navController: NavController
    }

    /**
     * The !! throws only when arguments is null; a missing key yields 0.
     */
    private fun getItemFromArgument() {
        idBlock = arguments?.getInt(ID)!!
        currentItemId = arguments?.getInt(CURRENT)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        activity?.let { setLightStatusBar(it) }
        Toothpick.inject(this, Toothpick.openScope("APP_SCOPE"))
    }

    private fun setLightStatusBar(activity: Activity) {
        // Clears only the light-status-bar bit and keeps the other flags, so status bar icons are
        // drawn light.
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        activity.window.navigationBarColor = BLACK
    }

    private fun sendWatched(idBlock: Int, idPage: Int)=
        sendStateViewModel.sendWatched(idBlock,idPage)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.applySystemWindowInsetsToPadding(top = true)
        navController=findNavController()
        // Retry re-initializes with the same navigation id, so this handler throws if args.id is
        // null.
        binding.loadingErrorView.setActionButtonOnClickListener {
            sendStateViewModel.initialize(args.id!!.toInt())
        }

        // A navigation id means the story is loaded and rendered through storyLiveData; otherwise
        // the blocks come from serialized arguments.
        if (args.id!=null) {
            sendStateViewModel.initialize(args.id!!.toInt())
            sendStateViewModel.storyLiveData.observe(viewLifecycleOwner, ::render)

        } else {
            getItemFromArgument()
            listDetailEntity = getBundle()
            // getBundle sets pollOff, so this call must come after it.
            renderPollOffed(pollOff)

            binding.viewPager.adapter =
                ViewPagerBlockAdapter(
                    childFragmentManager,
                    lifecycle,
                    listDetailEntity,
                    idBlock
                )

            // Launched rather than called inline, so the jump to the start block runs, without
            // animation, after the current main-thread work that attaches the adapter.
            lifecycleScope.launch(Dispatchers.Main) { binding.viewPager.setCurrentItem(currentItemId, false) }

        }
        binding.viewPager.setPageTransformer(SliderTransformer(2))

        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.closeButtonImage.setOnClickListener {
            activity?.onBackPressed()
        }

        // The observer is seeded with the current value so that its first delivery of an unchanged
        // page sends no duplicate report.
        count = viewModel.selectedPage.value ?: -1
        viewModel.selectedPage.observe(viewLifecycleOwner) {
            // A null page is reported as -1. For example, with count 2, a value of 3 sends (block
            // id, 3), and a second 3 sends nothing.
            if (it == null) {
                sendWatched(listDetailEntity.get(currentItemId).id.toInt(), it ?: -1)
            }
            else if (count!=it) {
                sendWatched(listDetailEntity.get(currentItemId).id.toInt(), it ?: -1)
            }

            count = it
        }

        // Keeps up to five pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 5

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Clears the flags for the newly selected page before its observers are attached
                // below.
                viewModel.selectItemBlock(CurrentItemListViewModel.Item(position))
                viewModel.setEnded(false)
                viewModel.setPrevious(false)

                // These observers are re-added on every page selection; the previous ones are
                // removed first so only one observer stays on the same lifecycle owner.
                viewModel.isPrevious.removeObservers(viewLifecycleOwner)
                viewModel.isEnded.removeObservers(viewLifecycleOwner)
                viewModel.isPrevious.observe(viewLifecycleOwner, Observer {
                    // Goes back only when not on the first block. The target is selectedBlock id
                    // minus one, so id 3 moves to 2.
                    if (it) if (currentItemId != 0)
                        binding.viewPager.setCurrentItem(viewModel.selectedBlock.value!!.id - 1, true)

                })

                viewModel.isEnded.observe(viewLifecycleOwner, Observer {
                    if (it) {
                        // Advances one block unless this is the last one. With 4 blocks and
                        // currentItemId 3, which equals lastIndex, the story is left through
                        // navigateBackIfNotProfileTab.
                        if (currentItemId != listDetailEntity.lastIndex) {
                            binding.viewPager.setCurrentItem(
                                viewModel.selectedBlock.value!!.id + 1,
                                true
                            )
                        } else {
                            if (currentItemId == listDetailEntity.lastIndex) {
                                navigateBackIfNotProfileTab();
                            }
                        }

                    }
                })
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // currentItemId is synced from selectedBlock only here, so it lags onPageSelected
                // until the next scroll-state change.
                if (currentItemId != viewModel.selectedBlock.value!!.id) currentItemId =
                    viewModel.selectedBlock.value!!.id
                // Listing is true only while the pager is idle. onPause also sets it to false.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    viewModel.setListing(true)
                } else {
                    viewModel.setListing(false)
                }
            }
        })
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (pollOff) {
                    // Takes the category from the first block, which throws on an empty list. The
                    // bundle carries "ID" only when the fragment was opened from a category.
                    val idCategory = listDetailEntity.first().category.id.toInt()
                    var bundle = Bundle()
                    if (fromCategory) {
                        bundle.putInt("ID", idCategory)

                    }
                    navigateSafe(
                        findNavController(),
                        R.id.storyBlocksViewPagerFragment,
                        R.id.action_storyBlocksViewPagerFragment_to_storyArchiveFragment,
                        bundle
                    )
                } else {
                    findNavController().popBackStack()
                }
            }
        })
    }

    /**
     * Pops back unless the current destination is the profile tab. It also pops when there is no
     * current destination.
     */
    internal fun navigateBackIfNotProfileTab() {
        val destination = findNavController().currentDestination
        if (destination == null || destination.id != R.id.tabProfile) {
            findNavController().popBackStack()
        }
    }

    /**
     * When true, each poll widget in every story of every block is replaced in place by a
     * POLLOFFED widget with the same itemPoll. This mutates the entities themselves.
     */
    private fun renderPollOffed(item: Boolean) {
        if (item) {
            for (i in this.listDetailEntity) {
                for (j in i.stories) {
                    for (k in j.widgets) {
                        if (k.payload is TypeStoryElement.StoryElementPoll) {
                            val itemPoll =
                                (k.payload as TypeStoryElement.StoryElementPoll).itemPoll
                            k.payload = TypeStoryElement.StoryPollOffed(itemPoll)
                            k.type = TypeAbstractWidgetEnum.POLLOFFED
                        }
                    }
                }

            }
        }
    }

    /**
     * Maps each state to one of three screens. Any other state type is ignored.
     */
    internal fun render(state: StoryCardViewModel.StoryViewState) {
        if (state is StoryCardViewModel.StoryViewState.LoadingProgress) renderLoadingProgress()
        else if(state is StoryCardViewModel.StoryViewState.Data) renderData(state)
        else if(state is StoryCardViewModel.StoryViewState.LoadingError) renderLoadingError()
    }
    private fun renderLoadingProgress() {
        binding.loadingErrorView.isVisible = false
        binding.viewPager.isVisible = false
        binding.loading.isVisible = true
    }
    private fun renderData(dataViewState: StoryCardViewModel.StoryViewState.Data){
        listDetailEntity = dataViewState.story
        // In this mode the adapter's block id comes from args.id.
        binding.viewPager.adapter = ViewPagerBlockAdapter(childFragmentManager, lifecycle, listDetailEntity,args.id!!.toInt())
        // currentItemId starts at 0 in this mode, so the first load opens the first block. A later
        // Data state reopens whichever block currentItemId then holds.
        lifecycleScope.launch(Dispatchers.Main) { binding.viewPager.setCurrentItem(currentItemId, false) }
        binding.viewPager.isVisible = true
        binding.loadingErrorView.isVisible = false
        binding.loading.isVisible = false
    }
    private fun renderLoadingError() {
        binding.loadingErrorView.isVisible = true
        binding.viewPager.isVisible = false
        binding.loading.isVisible = false
    }


    /**
     * Resetting count means the next selectedPage value other than -1 is reported, even if it
     * matches the value seen before the pause.
     */
    override fun onResume() {
        count = -1
        super.onResume()
    }

    override fun onPause() {
        // Turns listing off while the fragment is not in the foreground.
        viewModel.setListing(false)
        super.onPause()

    }

    /**
     * Reads "count" entries stored under the keys "0" to "count-1"; with count 3 it reads "0", "1"
     * and "2", and with 0 it returns an empty list. It also sets pollOff and fromCategory. A
     * missing entry is null, and casting it to StoryDetailEntity throws.
     */
    private fun getBundle(): List<StoryDetailEntity> {
        var listA: MutableList<StoryDetailEntity> = mutableListOf()
        val bundle = this.arguments!!
        val counter = bundle.getInt("count")
        pollOff = bundle.getBoolean("offPoll")
        fromCategory = bundle.getBoolean("category")

        for (i in 0 until counter) {
            var value = bundle.getSerializable(i.toString())
            listA.add(i, value as StoryDetailEntity)
        }
        return listA
    }
}
