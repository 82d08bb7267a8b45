/*
 * Shows the content collections for one lesson: it reads a LessonCollections argument, asks
 * CollectionsViewModel to load content for its collectionsIds and renders each CollectionsState
 * the view model publishes. Success fills seven list adapters and shows or hides every section
 * header and list by whether its list is empty. Failed, Loading and Empty each show a single
 * status view and hide every section. Item taps and "all" headers open a web view activity with
 * the URL and the cookie from the view model. Adapters are created once per fragment instance and
 * attached to the RecyclerViews each time the view is created.
 */
package ru.telvenex.schoolboy.ui.homework.collections

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentCollectionsBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.ui.lesson.LessonCollections
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.startWebViewActivity

class CollectionsFragment : Fragment(R.layout.fragment_collections) {

    companion object {
        /**
         * Key under which callers must put the LessonCollections argument; the argument delegate
         * below reads it from this key.
         */
        const val ARG_COLLECTIONS = "arg_collections"
    }

    private val binding by viewBinding(FragmentCollectionsBinding::bind)
    /**
     * Read from the fragment arguments under ARG_COLLECTIONS, so any access fails if the caller
     * did not supply it.
     */
    private val lessonCollections by argument<LessonCollections>(ARG_COLLECTIONS)

    // View model is resolved from the Toothpick collections scope opened under the activity scope
    private val viewModel by viewModels<CollectionsViewModel>("APP_ACTIVITY_SCOPE", "COLLECTIONS_SCOPE")

    /**
     * Each adapter starts with an empty ArrayList, so it holds a non-null list before the first
     * Success arrives. Item taps hand the delegate's URL and cookie straight to the web view
     * activity.
     */
    private val lessonVideosAdapter = ListDelegationAdapter(
        videosDelegate { url, cookie ->
            requireContext().startWebViewActivity(url, cookie = cookie)
        }
    ).apply { items = arrayListOf() }

    private val justVideosAdapter = ListDelegationAdapter(
        videosDelegate { url, cookie ->
            requireContext().startWebViewActivity(url, cookie = cookie)
        }
    ).apply { items = arrayListOf() }

    private val testsAdapter = ListDelegationAdapter(
        testsDelegate { url, cookie ->
            requireContext().startWebViewActivity(url, cookie = cookie)
        }
    ).apply { items = arrayListOf() }

    private val scenariosAdapter = ListDelegationAdapter(
        scenarioDelegate { url, cookie ->
            requireContext().startWebViewActivity(url, cookie = cookie)
        }
    ).apply { items = arrayListOf() }

    private val popularsOnTopicAdapter = ListDelegationAdapter(
        popularsOnTopicDelegate { url, cookie ->
            requireContext().startWebViewActivity(url, cookie = cookie)
        }
    ).apply { items = arrayListOf() }

    private val checkYourselfAdapter = ListDelegationAdapter(
        checkYourselfDelegate { url, cookie ->
            requireContext().startWebViewActivity(url, cookie = cookie)
        }
    ).apply { items = arrayListOf() }

    /**
     * Workbooks reuse testsDelegate, so workbook items are laid out with the same card as tests.
     */
    private val workbookAdapter = ListDelegationAdapter(
        testsDelegate { url, cookie ->
            requireContext().startWebViewActivity(url, cookie = cookie)
        }
    ).apply { items = arrayListOf() }

    /**
     * Adapters are attached before the first load, so a Success rendered right after observing
     * always has adapters to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        binding.videoLessonCollectionsRecyclerView.adapter = lessonVideosAdapter
        binding.justVideoCollectionsRecyclerView.adapter = justVideosAdapter
        binding.testsCollectionsRecyclerView.adapter = testsAdapter
        binding.scenarioCollectionsRecyclerView.adapter = scenariosAdapter
        binding.popularOnTopicCollectionsRecyclerView.adapter = popularsOnTopicAdapter
        binding.checkYourselfTestsCollectionsRecyclerView.adapter = checkYourselfAdapter
        binding.workbooksCollectionsRecyclerView.adapter = workbookAdapter

        // Retry reloads the same ids taken from the argument.
        binding.contentCollectionsErrorView.setActionButtonOnClickListener {
            viewModel.loadCollections(lessonCollections.collectionsIds)
        }
        // Lesson and theme come from the argument alone, so they show even while loading or after
        // a failure.
        updateLessonAndThemeViews()
        viewModel.loadCollections(lessonCollections.collectionsIds)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; on a
        // recreated view LiveData redelivers its latest state, so the screen is rebuilt without
        // waiting for the new load.
        viewModel.collectionsStateLiveData.observe(viewLifecycleOwner, ::render)
    }

    private fun initToolbar() {
        binding.lessonCollectionsToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Theme text is hidden when the argument has no theme, while the lesson text is always set.
     */
    private fun updateLessonAndThemeViews() {
        binding.lessonCollectionsTextView.text = lessonCollections.lesson
        binding.themeCollectionsTextView.apply {
            text = lessonCollections.theme
            isGone = lessonCollections.theme == null
        }
    }

    /**
     * The when covers all four states the view model can publish; Success is matched with "is"
     * because it carries the loaded collection.
     */
    private fun render(collectionsState: CollectionsViewModel.CollectionsState) {
        when (collectionsState) {
            CollectionsViewModel.CollectionsState.Failed -> renderFailed()
            CollectionsViewModel.CollectionsState.Loading -> renderLoading()
            is CollectionsViewModel.CollectionsState.Success -> renderData(collectionsState)
            CollectionsViewModel.CollectionsState.Empty -> renderEmpty()
        }
    }

    /**
     * Only the error view stays visible; every section is hidden, so a stale Success layout does
     * not remain under the error.
     */
    private fun renderFailed() {
        binding.contentCollectionsErrorView.isVisible = true
        binding.skeletonCollections.root.isGone = true
        binding.emptyCollectionsContentView.isGone = true
        toggleContentVisibility(true)
    }

    /**
     * Shows the skeleton placeholder in place of the sections while loading.
     */
    private fun renderLoading() {
        binding.skeletonCollections.root.isVisible = true
        binding.contentCollectionsErrorView.isGone = true
        binding.emptyCollectionsContentView.isGone = true
        toggleContentVisibility(true)
    }

    /**
     * toggleContentVisibility(false) must run before the block renderers: it makes every section
     * visible, and each block then hides its own empty parts. Run afterwards, it would show
     * headers over empty lists.
     */
    private fun renderData(state: CollectionsViewModel.CollectionsState.Success) {
        binding.skeletonCollections.root.isGone = true
        binding.contentCollectionsErrorView.isGone = true
        binding.emptyCollectionsContentView.isGone = true
        toggleContentVisibility(false)
        renderBlockCheckYourself(state.contentCollection)
        renderBlockLetsWatch(state.contentCollection)
        renderBlockWeSolve(state.contentCollection)
        renderBlockInteractiveAndFun(state.contentCollection)
        renderBlockPopularOnTopic(state.contentCollection)
    }

    /**
     * Example: videoLesson empty and justVideo with 3 items hides the video lesson header and
     * list, shows the just-video header and list, and keeps the "lets watch" header because only
     * one of the two lists is empty.
     */
    private fun renderBlockLetsWatch(contentCollection: ContentCollection) {
        lessonVideosAdapter.items = contentCollection.videoLesson
        binding.videoLessonCollectionsTextView.apply {
            isGone = contentCollection.videoLesson.isEmpty()
            // When allVideoLessonLink is null the tap returns without opening anything. The cookie
            // is read from the view model at tap time, not when the block is rendered.
            setOnClickListener {
                requireContext().startWebViewActivity(
                    contentCollection.allVideoLessonLink ?: return@setOnClickListener,
                    cookie = viewModel.getCookie()
                )
            }
        }
        binding.videoLessonCollectionsRecyclerView.isGone = contentCollection.videoLesson.isEmpty()

        justVideosAdapter.items = contentCollection.justVideo
        binding.justVideoCollectionsTextView.apply {
            isGone = contentCollection.justVideo.isEmpty()
            setOnClickListener {
                requireContext().startWebViewActivity(
                    contentCollection.allVideoLink ?: return@setOnClickListener,
                    cookie = viewModel.getCookie()
                )
            }
        }
        binding.justVideoCollectionsRecyclerView.isGone = contentCollection.justVideo.isEmpty()

        // The shared header is hidden only when both video lists are empty.
        binding.letsWatchCollectionsTextView.isGone =
            contentCollection.justVideo.isEmpty() && contentCollection.videoLesson.isEmpty()
    }

    /**
     * Tests and workbooks share the "we solve" header, which hides only when both lists are empty;
     * each sub-section still hides on its own.
     */
    private fun renderBlockWeSolve(contentCollection: ContentCollection) {
        testsAdapter.items = contentCollection.test
        binding.testsCollectionsTextView.apply {
            isGone = contentCollection.test.isEmpty()
            setOnClickListener {
                requireContext().startWebViewActivity(
                    contentCollection.allTestLink ?: return@setOnClickListener,
                    cookie = viewModel.getCookie()
                )
            }
        }
        binding.testsCollectionsRecyclerView.isGone = contentCollection.test.isEmpty()
        binding.weSolveCollectionsTextView.isGone =
            contentCollection.test.isEmpty() && contentCollection.workbook.isEmpty()

        workbookAdapter.items = contentCollection.workbook
        binding.workbooksCollectionsTextView.apply {
            isGone = contentCollection.workbook.isEmpty()
            setOnClickListener {
                requireContext().startWebViewActivity(
                    contentCollection.allWorkbookLink ?: return@setOnClickListener,
                    cookie = viewModel.getCookie()
                )
            }
        }
        // isVisible on isNotEmpty has the same effect as isGone on isEmpty used for the other
        // lists.
        binding.workbooksCollectionsRecyclerView.isVisible = contentCollection.workbook.isNotEmpty()
    }

    /**
     * Both the section header and the scenario header are tied to the same emptiness check, so
     * they hide and show together. A null allScenarioLink makes the header tap do nothing.
     */
    private fun renderBlockInteractiveAndFun(contentCollection: ContentCollection) {
        scenariosAdapter.items = contentCollection.scenario
        binding.interactiveAndFunCollectionsTextView.isGone =
            contentCollection.scenario.isEmpty()
        binding.scenarioCollectionsTextView.apply {
            isGone = contentCollection.scenario.isEmpty()
            setOnClickListener {
                requireContext().startWebViewActivity(
                    contentCollection.allScenarioLink ?: return@setOnClickListener,
                    cookie = viewModel.getCookie()
                )
            }
        }

        binding.scenarioCollectionsTextView.isGone = contentCollection.scenario.isEmpty()
        binding.scenarioCollectionsRecyclerView.isVisible = contentCollection.scenario.isNotEmpty()
    }

    /**
     * Popular-on-topic has no sub-sections: its header, its "all" link and its list all follow
     * popularOnTopic.isEmpty(). A null allPopularOnTopicLink makes the "all" tap do nothing.
     */
    private fun renderBlockPopularOnTopic(contentCollection: ContentCollection) {
        popularsOnTopicAdapter.items = contentCollection.popularOnTopic
        binding.popularOnTopicCollectionsTextView.isGone =
            contentCollection.popularOnTopic.isEmpty()
        binding.allPopularOnTopicCollectionsTextView.apply {
            isGone = contentCollection.popularOnTopic.isEmpty()
            setOnClickListener {
                requireContext().startWebViewActivity(
                    contentCollection.allPopularOnTopicLink ?: return@setOnClickListener,
                    cookie = viewModel.getCookie()
                )
            }
        }

        binding.popularOnTopicCollectionsRecyclerView.isVisible =
            contentCollection.popularOnTopic.isNotEmpty()
    }

    /**
     * Rendered first in renderData, but it only touches its own views, so the block order does not
     * change the result.
     */
    private fun renderBlockCheckYourself(contentCollection: ContentCollection) {
        checkYourselfAdapter.items = contentCollection.checkYourself
        binding.checkYourselfCollectionsTextView.isGone = contentCollection.checkYourself.isEmpty()
        binding.checkYourselfTestsCollectionsTextView.apply {
            isGone = contentCollection.checkYourself.isEmpty()
            setOnClickListener {
                requireContext().startWebViewActivity(
                    contentCollection.allCheckYourselfLink ?: return@setOnClickListener,
                    cookie = viewModel.getCookie()
                )
            }
        }
        binding.checkYourselfTestsCollectionsRecyclerView.isVisible =
            contentCollection.checkYourself.isNotEmpty()
    }

    /**
     * Empty state shows its own placeholder and hides every section, the skeleton and the error
     * view.
     */
    private fun renderEmpty() {
        binding.emptyCollectionsContentView.isVisible = true
        binding.skeletonCollections.root.isGone = true
        binding.contentCollectionsErrorView.isGone = true
        toggleContentVisibility(true)
    }

    /**
     * Sets every section header and list in one pass: true hides them all for the non-success
     * states, false shows them all as the starting point for renderData. The last line writes
     * isVisible = !isGone, which has the same effect as the isGone lines above it.
     */
    private fun toggleContentVisibility(isGone: Boolean) {
        binding.workbooksCollectionsRecyclerView.isGone = isGone
        binding.workbooksCollectionsTextView.isGone = isGone
        binding.checkYourselfTestsCollectionsRecyclerView.isGone = isGone
        binding.checkYourselfCollectionsTextView.isGone = isGone
        binding.checkYourselfTestsCollectionsTextView.isGone = isGone
        binding.letsWatchCollectionsTextView.isGone = isGone
        binding.videoLessonCollectionsTextView.isGone = isGone
        binding.videoLessonCollectionsRecyclerView.isGone = isGone
        binding.justVideoCollectionsTextView.isGone = isGone
        binding.justVideoCollectionsRecyclerView.isGone = isGone
        binding.weSolveCollectionsTextView.isGone = isGone
        binding.testsCollectionsTextView.isGone = isGone
        binding.testsCollectionsRecyclerView.isGone = isGone
        binding.interactiveAndFunCollectionsTextView.isGone = isGone
        binding.scenarioCollectionsTextView.isGone = isGone
        binding.scenarioCollectionsRecyclerView.isGone = isGone
        binding.popularOnTopicCollectionsTextView.isGone = isGone
        binding.allPopularOnTopicCollectionsTextView.isGone = isGone
        binding.popularOnTopicCollectionsRecyclerView.isVisible = !isGone
    }
}
