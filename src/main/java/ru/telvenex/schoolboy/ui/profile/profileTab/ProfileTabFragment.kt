/*
 * Drives the profile tab, where four blocks load and render on their own: the profile header,
 * stories, services and achievements. ProfileTabViewModel exposes one LiveData stream per block,
 * and each state has its own loading, refresh, data or failure renderer here; a fifth stream
 * carries an error count that swaps every block for one full-page error view. onCreate must open
 * the Toothpick scopes and inject fields before onViewCreated builds adapters and subscribes
 * observers. Story data kept from the last render is re-sorted on each tap to fill the pager's
 * Bundle. onResume reloads stories, may show the review prompt once, and restores the saved story
 * scroll position.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.Delegates
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.databinding.FragmentTabProfileBinding
import ru.telvenex.schoolboy.di.AppActivityModule
import ru.telvenex.schoolboy.di.AppModule
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.AndroidAppReview
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.story.StoriesEntity
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.extention.fullName
import ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails.AchievementDetailsFragment
import ru.telvenex.schoolboy.ui.profile.story.adapters.serviceDelegate
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyArchiveDelegate
import ru.telvenex.schoolboy.ui.profile.story.adapters.storyDelegate
import ru.telvenex.schoolboy.ui.profile.story.viewmodel.CurrentItemListViewModel
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.startWebViewActivity
import toothpick.Toothpick

/**
 * Fragment whose layout is inflated by the Fragment(layoutId) constructor; the binding below only
 * binds views that already exist.
 */
class ProfileTabFragment : Fragment(R.layout.fragment_tab_profile) {

    /**
     * Filled by Toothpick.inject in onCreate; onResume reads and rewrites its inAppReview record.
     */
    @Inject
    lateinit var localStorage: LocalStorage

    @Inject
    lateinit var customTabsNavigator: CustomTabsNavigator

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val binding by viewBinding(FragmentTabProfileBinding::bind)

    /**
     * Scoped to the activity, so the story scroll position saved before opening the pager is still
     * there when this fragment resumes.
     */
    private val currentItemListViewModel by activityViewModels<CurrentItemListViewModel>()

    /**
     * Carries an optional story id; onCreate opens that story when it is present.
     */
    private val args by navArgs<ProfileTabFragmentArgs>()

    /**
     * Created by the project's viewModels factory from the two named scopes; it is first used in
     * onViewCreated, after onCreate has opened APP_ACTIVITY_SCOPE.
     */
    private val viewModel by viewModels<ProfileTabViewModel>("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        binding.run {
            // On a service tap, isExternalIntent false goes to openPromoFragment (promo screen or
            // in-app web view), and true hands the url to viewModel.openUrl.
            servicesView.serviceAdapter = (
                ListDelegationAdapter(
                    serviceDelegate(viewModel.getWebViewParams()) { url, isExternalIntent ->
                        if (!isExternalIntent) openPromoFragment(url)
                        else viewModel.openUrl(url)
                    }
                )
            )
            servicesView.initServices()

            storiesView.storyAdapter = (
                ListDelegationAdapter(
                    storyDelegate { onStoryItemClick(it.id.toInt()) },
                    storyArchiveDelegate { archiveStoryOnClick() },
                )
            )

            // PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring its saved scroll state
            // until the adapter has items, so a restored position is not lost while stories are
            // still loading.
            storiesView.storyAdapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

            // initStories runs only when the stories RecyclerView already has a layout manager.
            if (storiesView.recyclerView.layoutManager != null) storiesView.initStories()

            root.applySystemWindowInsetsToPadding(top = true)

            // The full-page retry and pull-to-refresh (initRefresh) both call refreshInternal.
            loadingErrorView.setActionButtonOnClickListener {
                viewModel.refreshInternal()
            }

            achievementsView.actionAllAchievementButtonOnClickListener = {
                findNavController().navigateSafe(
                    R.id.tabProfile,
                    R.id.action_profileFragment_to_achievementFragment
                )
            }

            // An achievement tap shows the details dialog in the parent fragment manager under a
            // fixed tag.
            achievementsView.onClickAchievementListener = {
                AchievementDetailsFragment
                    .newInstance(it)
                    .show(parentFragmentManager, "ACHIEVEMENT_DETAILS_FRAGMENT_TAG")
            }

            profileInfoView.photoButtonOnClickListener = {
                findNavController().navigateSafe(
                    R.id.tabProfile,
                    R.id.action_tabProfile_to_imageDestination
                )
            }

            initRefresh()
        }

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are not stacked up when the view is recreated.
        viewModel.stateProfile.observe(this@ProfileTabFragment.viewLifecycleOwner, ::renderProfile)
        viewModel.stateStories.observe(this@ProfileTabFragment.viewLifecycleOwner, ::renderStories)
        viewModel.stateServices.observe(this@ProfileTabFragment.viewLifecycleOwner, ::renderServices)
        viewModel.stateAchievement.observe(this@ProfileTabFragment.viewLifecycleOwner, ::renderAchievement)
        // stateError emits an Int error count, not a state object; see renderLoadingErrorAllPage.
        viewModel.stateError.observe(this@ProfileTabFragment.viewLifecycleOwner, ::renderLoadingErrorAllPage)
    }

    /**
     * Read only by openPromoFragment: when it is null, the promo destination gets a null bundle;
     * otherwise it gets the text under PHONE_NUMBER_KEY.
     */
    private var formattedPhone: StringBuilder? = null

    private fun openPromoFragment(url: String) {
        // A url containing the PROMO_TELE substring opens the promo destination; any other url
        // opens in the in-app web view.
        if (url.contains(PROMO_TELE)) {
            findNavController().navigateSafe(R.id.tabProfile, R.id.action_tabProfile_to_openPromo,
                formattedPhone?.let { bundleOf("PHONE_NUMBER_KEY" to it.toString()) })
        } else {
            requireContext().startWebViewActivity(url)
        }
    }

    private fun initToolbar() {
        binding.btnSettingsMore.setOnClickListener {
            findNavController().navigateSafe(R.id.tabProfile, R.id.action_tabProfile_to_settingsMoreFragment)

        }
    }

    private fun initRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshInternal()
        }
    }

    /**
     * Set only in renderDataStories from storiesView.setStories; onStoryItemClick reads it, so it
     * must be set before a story is tapped.
     */
    private lateinit var storyDetailList: List<StoryDetailEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application scope is opened and given AppModule only when no earlier screen has
        // opened it, so modules are not installed twice.
        if (!Toothpick.isScopeOpen("APP_SCOPE")) {
            Toothpick.openScope("APP_SCOPE").also {
                it.installModules(context?.let { context -> AppModule(context) })
            }
        }
        // openScopes opens APP_ACTIVITY_SCOPE as a child of APP_SCOPE, so bindings from the
        // activity scope can fall back to the app scope; AppActivityModule is installed only on
        // first opening.
        if (!Toothpick.isScopeOpen("APP_ACTIVITY_SCOPE")) {
            Toothpick.openScopes("APP_SCOPE", "APP_ACTIVITY_SCOPE").also {
                it.installModules(context?.let { context -> AppActivityModule(context) })
            }
        }

        // Fields are injected from APP_SCOPE, so the three @Inject fields resolve from that scope.
        Toothpick.inject(this@ProfileTabFragment, Toothpick.openScope("APP_SCOPE"))
        // A story id passed in the navigation arguments opens that story straight away. This runs
        // only on the first creation, not when the fragment is recreated with the same
        // arguments.
        if (savedInstanceState == null && args.id != null) {
            findNavController().navigate(
                MainNavGraphDirections.openStory(args.id!!)
            )
        }
    }

    /**
     * Builds the display order and stamps each entry with its position. Kotlin's sortedBy is
     * stable, so sorting by date descending and then by state groups stories by ascending state,
     * newest first within each state. Example: A(state 0, t1), B(state 1, t3), C(state 0, t2)
     * gives B, C, A after the date sort and C, A, B after the state sort, with indices 0, 1 and 2.
     */
    private fun getStoryList(storyList: List<StoryDetailEntity>): List<StoryDetailEntity> {
        return storyList
            .sortedByDescending { it.meta.publishedAt }
            .sortedBy { it.state }.mapIndexed { index, storiesModel ->
                StoryDetailEntity(
                    storiesModel.id,
                    storiesModel.state,
                    storiesModel.meta,
                    storiesModel.category,
                    storiesModel.stories,
                    storiesModel.preview,
                    index
                )
            }
    }

    /**
     * Packs the whole sorted story list into a Bundle for the pager. Keys "0".."n-1" hold the
     * stories, KEY_ID holds the tapped id, CURRENT holds its index in the sorted order and count
     * holds the size. The first visible row is saved first, so onResume can scroll back to it.
     */
    fun onStoryItemClick(idBlockReal: Int) {
        val bundle = Bundle()
        val currentPosition =
            (binding.storiesView.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        currentItemListViewModel.saveState(currentPosition)
        // Delegates.notNull throws on read if it was never assigned, so when no sorted story
        // matches the tapped id, the putSerializable of CURRENT fails.
        var idBlockClicked by Delegates.notNull<Int>()
        for (i in storyDetailList.indices) {
            // Ids are compared as strings; when ids repeat, the last match wins because the loop
            // keeps going. Example: tapped id 42 at sorted index 2 gives CURRENT = 2.
            if (getStoryList(storyDetailList)[i].id == idBlockReal.toString()) {
                idBlockClicked = i
            }
            bundle.putSerializable(i.toString(), getStoryList(storyDetailList)[i] as Serializable)
        }
        bundle.putInt("KEY_ID", idBlockReal)
        bundle.putSerializable("CURRENT", idBlockClicked)
        bundle.putInt("count", storyDetailList.size)
        findNavController().navigateSafe(R.id.tabProfile, R.id.action_tabProfile_to_storyBlocksViewPagerFragment, bundle)
    }

    /**
     * An exhaustive when used as an expression maps each profile header state to one renderer.
     */
    private fun renderProfile(state: ProfileTabViewModel.ProfileStateView) = when (state) {
        ProfileTabViewModel.ProfileStateView.Loading -> renderLoadingProgress()
        is ProfileTabViewModel.ProfileStateView.Data -> renderData(state.profileData)
        ProfileTabViewModel.ProfileStateView.Refreshing -> renderProfileRefresh()
        ProfileTabViewModel.ProfileStateView.Failed -> renderLoadingError()
        ProfileTabViewModel.ProfileStateView.Logout -> renderLogout()
    }

    /**
     * Unlike the first load, a refresh keeps pull-to-refresh enabled and shows its spinner while
     * the header shows its loading look.
     */
    private fun renderProfileRefresh() {
        binding.run {
            profileInfoView.renderLoadingProgress()

            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = true

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun renderStoriesRefresh() {
        binding.run {
            storiesView.renderStoriesLoadingProgress()
            // Scrolls the stories row back to the first item so the refreshed list starts at the
            // start.
            storiesView.recyclerView.smoothScrollToPosition(0)

            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = true

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun renderServicesRefresh() {
        binding.run {
            skeletonProfileTitleServicesBlock.titleBlock.isVisible = true

            servicesView.renderServicesLoadingProgress()

            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = true

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun renderAchievementsRefresh() {
        binding.run {
            skeletonProfileTitleAchievementsBlock.titleBlock.isVisible = true

            achievementsView.renderAchievementsLoadingProgress()

            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = true

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    /**
     * The first load turns pull-to-refresh off; the data renderers turn it back on.
     */
    private fun renderLoadingProgress() {
        binding.run {
            profileInfoView.renderLoadingProgress()

            refreshLayout.isEnabled = false

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    /**
     * isHideProfile picks the layout: true hides the whole refreshable content and shows the
     * eduTatar block, false shows the usual header. The two containers are always in opposite
     * visibility.
     */
    private fun renderData(dataViewState: ProfileData) {
        binding.run {
            refreshLayout.isGone = dataViewState.isHideProfile
            refreshLayout.isRefreshing = false

            eduTatarContent.isVisible = dataViewState.isHideProfile
            val profile = dataViewState.profile

            if (dataViewState.isHideProfile) setUpEduTatarBlock(profile)
            else setUpMsEduTatarBlock(profile)
        }
    }

    private fun setUpMsEduTatarBlock(profile: Profile) {
        binding.run {
            // The view model is told whether the default icon is in use: false when a photo
            // exists, true when it does not.
            if (profile.profilePhoto != null) viewModel.setProfileIcon(false)
            else viewModel.setProfileIcon(true)

            profileInfoView.setProfileInfo(
                name = profile.fullName,
                className = profile.studyClass?.let { getString(R.string.account_class, it.title) }
                    ?: "",
                url = profile.profilePhoto,
                schoolName = profile.school?.title
            )

            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = false

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    /**
     * The header's own retry reloads only the profile, and this method leaves the pull-to-refresh
     * state as it was.
     */
    private fun renderLoadingError() {
        binding.run {
            profileInfoView.setProfileFailedInfo()
            profileInfoView.actionButtonOnClickListener = {
                viewModel.refreshProfile()
            }

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun archiveStoryOnClick() =
        findNavController().navigateSafe(R.id.tabProfile, R.id.action_tabProfile_to_storyArchiveFragment)

    /**
     * Restarts AppActivity with CLEAR_TOP, which finishes the activities above an existing
     * instance, and passes CHANGE_ACCOUNT = true.
     */
    private fun renderLogout() {
        val intent = Intent(requireContext(), AppActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("CHANGE_ACCOUNT", true)
        startActivity(intent)
    }

    /**
     * Logout from the stories stream also calls renderLogout, so a Logout state from profile,
     * stories or achievements each starts the activity.
     */
    private fun renderStories(state: ContentSeparateState<StoriesEntity>) = when (state) {
        is ContentSeparateState.Loading -> renderStoriesLoadingProgress()
        is ContentSeparateState.Data -> renderDataStories(state.data)
        is ContentSeparateState.Refreshing -> renderStoriesRefresh()
        is ContentSeparateState.Failure -> renderLoadingErrorStories()
        is ContentSeparateState.Logout -> renderLogout()
    }

    private fun renderStoriesLoadingProgress() {
        binding.run {
            storiesView.renderStoriesLoadingProgress()

            refreshLayout.isEnabled = false

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun renderDataStories(dataViewState: StoriesEntity) {
        binding.run {
            // The list returned by setStories is kept for onStoryItemClick, and the archive button
            // is rebound on every data render.
            storyDetailList = storiesView.setStories(dataViewState)
            storiesView.groupArchiveStoriesButtonOnClickListener = {
                archiveStoryOnClick()
            }

            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = false

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun renderLoadingErrorStories() {
        binding.run {
            storiesView.actionButtonOnClickListener = {
                viewModel.refreshStories()
            }
            storiesView.renderLoadingErrorStories()

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    /**
     * Any other services state subtype is ignored by the empty else branch.
     */
    private fun renderServices(state: ProfileTabViewModel.ServicesStateView) = when (state) {
        ProfileTabViewModel.ServicesStateView.Loading -> renderServicesLoadingProgress()
        is ProfileTabViewModel.ServicesStateView.Data -> renderDataService(state.listService)
        ProfileTabViewModel.ServicesStateView.Refreshing -> renderServicesRefresh()
        ProfileTabViewModel.ServicesStateView.Failed -> renderLoadingErrorServices()
        else -> {}
    }

    /**
     * Shows the skeleton in place of the services title until data or an error arrives.
     */
    private fun renderServicesLoadingProgress() {
        binding.run {
            skeletonProfileTitleServicesBlock.skeletonView.isVisible = true
            skeletonProfileTitleServicesBlock.titleBlock.isVisible = false

            servicesView.renderServicesLoadingProgress()

            refreshLayout.isEnabled = false

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun renderDataService(dataViewState: List<Service>) {
        binding.run {
            skeletonProfileTitleServicesBlock.skeletonView.isVisible = false
            skeletonProfileTitleServicesBlock.titleBlock.isVisible = true

            skeletonProfileTitleServicesBlock.textTitle.text = getString(R.string.services)
            skeletonProfileTitleServicesBlock.textSecondary.apply {
                // The secondary label shows the size of the full list received, e.g. 10 services
                // gives the "all" text with 10.
                text = getString(R.string.all_with_count, dataViewState.size)

                setOnClickListener {
                    // Navigates to the services destination id directly, not through an action.
                    findNavController().navigateSafe(R.id.tabProfile, R.id.serviceFragment)
                }
            }

            servicesView.setServices(dataViewState, 4)

            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = false

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    /**
     * On failure both the skeleton and the title are hidden, leaving only the block's own error
     * and retry.
     */
    private fun renderLoadingErrorServices() {
        binding.run {
            skeletonProfileTitleServicesBlock.skeletonView.isVisible = false
            skeletonProfileTitleServicesBlock.titleBlock.isVisible = false

            servicesView.actionButtonOnClickListener = {
                viewModel.refreshServices()
            }
            servicesView.renderLoadingErrorServices()

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun renderAchievement(state: ContentSeparateState<List<AchievementMain>>) = when (state) {
        is ContentSeparateState.Loading -> renderAchievementLoadingProgress()
        is ContentSeparateState.Data -> renderDataAchievement(state.data)
        is ContentSeparateState.Refreshing -> renderAchievementsRefresh()
        is ContentSeparateState.Failure -> renderLoadingErrorAchievement()
        is ContentSeparateState.Logout -> renderLogout()
    }

    /**
     * Same skeleton-then-title pattern as services, applied to the achievements header.
     */
    private fun renderAchievementLoadingProgress() {
        binding.run {
            skeletonProfileTitleAchievementsBlock.skeletonView.isVisible = true
            skeletonProfileTitleAchievementsBlock.titleBlock.isVisible = false

            achievementsView.renderAchievementsLoadingProgress()

            refreshLayout.isEnabled = false

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    /**
     * The title and the "all" link are filled only once data has arrived; the link opens the same
     * screen as the achievements view's own button.
     */
    private fun renderDataAchievement(dataViewState: List<AchievementMain>) {
        binding.run {
            skeletonProfileTitleAchievementsBlock.skeletonView.isVisible = false
            skeletonProfileTitleAchievementsBlock.titleBlock.isVisible = true
            skeletonProfileTitleAchievementsBlock.textTitle.text = getString(R.string.achievements)
            skeletonProfileTitleAchievementsBlock.textSecondary.apply {
                text = getString(R.string.all)

                setOnClickListener {
                    findNavController().navigateSafe(R.id.tabProfile, R.id.action_tabProfile_to_achievementFragment)
                }
            }

            achievementsView.setAchievements(dataViewState)

            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = false

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    private fun renderLoadingErrorAchievement() {
        binding.run {
            skeletonProfileTitleAchievementsBlock.skeletonView.isVisible = false
            skeletonProfileTitleAchievementsBlock.titleBlock.isVisible = false

            // This action button belongs to achievementsView, and the retry reloads achievements.
            achievementsView.actionButtonOnClickListener = {
                viewModel.refreshAchievements()
            }
            achievementsView.renderLoadingErrorAchievement()

            loadingErrorView.isVisible = false

            showHideContentProfile(false)
        }
    }

    /**
     * count comes from stateError. Only at FATAL_COUNT_ERROR or more is the page error shown and
     * all six content views hidden; e.g. at 2 the blocks keep their own error views. Nothing here
     * reverses it; the other renderers hide the page error and show the content again.
     */
    private fun renderLoadingErrorAllPage(count: Int) {
        if (count >= FATAL_COUNT_ERROR) {
            binding.run {
                loadingErrorView.isVisible = true
                showHideContentProfile(true)
            }
        }
    }

    /**
     * Loads the photo with Coil, or falls back to the bundled avatar; tapping the name block opens
     * the account change dialog.
     */
    private fun setUpEduTatarBlock(profile: Profile) {
        binding.run {
            if (profile.profilePhoto != null) {
                eduTatarProfileImageView.load(profile.profilePhoto)
            } else {
                eduTatarProfileImageView.setImageResource(R.drawable.ic_profile_avatar)
            }

            eduTatarNameTextView.text = profile.fullName

            eduTatarProfileFioBlock.setOnClickListener {
                findNavController().navigateSafe(
                    R.id.tabProfile,
                    R.id.action_tabProfile_to_accountChangeDialogFragment
                )
            }
        }
    }

    /**
     * Moves the six content views together, so the page error and the blocks are never shown at
     * the same time.
     */
    private fun showHideContentProfile(isGone: Boolean) {
        binding.run {
            profileInfoView.isGone = isGone
            storiesView.isGone = isGone
            skeletonProfileTitleServicesBlock.root.isGone = isGone
            servicesView.isGone = isGone
            skeletonProfileTitleAchievementsBlock.root.isGone = isGone
            achievementsView.isGone = isGone
        }
    }

    /**
     * Runs on every resume: reloads stories, may open the review prompt, clears the profile icon
     * after a deletion and scrolls the story row back to the saved position (0 if none), then
     * calls super.
     */
    override fun onResume() {
        viewModel.refreshStories()

        val review = localStorage.inAppReview
        // A missing review record counts as 0 views. If the record is null, reviewSeated == false
        // is false and the prompt is skipped.
        if ((review?.counterWatchedStories ?: 0) >= 2) {
            if (localStorage.inAppReview?.reviewSeated == false) {
                // The record is saved with its third field set to true before navigating, so later
                // resumes fail the reviewSeated check and the prompt opens once. Example: 3 views
                // and false shows it; 1 view shows nothing.
                localStorage.inAppReview = (
                    localStorage.inAppReview?.let { entity ->
                        AndroidAppReview(
                            entity.counterWatchedStories,
                            entity.preresultCheck,
                            true
                        )
                    }
                )
                findNavController().navigate(MainNavGraphDirections.openReview())
            }
        }

        // A one-shot flag that is reset before the icon is removed, so the next resume does not
        // remove it again.
        if (viewModel.deleteState) {
            viewModel.setDelete(false)

            binding.profileInfoView.deleteProfileIcon()
        }

        (binding.storiesView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            currentItemListViewModel.stateRecycler.value ?: 0, 0
        )
        super.onResume()
    }

    companion object {
        /**
         * Error count at which renderLoadingErrorAllPage replaces all blocks with the full-page
         * error.
         */
        const val FATAL_COUNT_ERROR = 3

        /**
         * Substring that openPromoFragment looks for in a service url to route it to the promo
         * screen.
         */
        private const val PROMO_TELE = "proekt_mb_za_ocenki"
    }
}
