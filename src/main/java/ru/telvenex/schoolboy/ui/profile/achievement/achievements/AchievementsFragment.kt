/*
 * Shows the achievements screen. On view creation it asks the view model to load one category,
 * taken from the arguments or ALL by default, and then renders every state the view model emits.
 * Loading and refreshing show a skeleton, and a failure shows an error view whose button calls
 * refresh. Success fills a horizontal category strip and a vertical list with one group per
 * category, and also sets the points button and the VK ID prompt. Clicking a category calls load
 * again, so the same observer re-renders the new result.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievements

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.VkIdStatusType
import ru.telvenex.schoolboy.databinding.FragmentAchievementBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.profile.achievement.achievements.adapters.achievementsCategoryName
import ru.telvenex.schoolboy.ui.profile.achievement.achievements.adapters.achievementsGroupRecyclerDelegate
import ru.telvenex.schoolboy.util.HorizontalPaddingItemDecoration
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe

class AchievementsFragment : Fragment(R.layout.fragment_achievement) {

    private val binding by viewBinding(FragmentAchievementBinding::bind)
    private val viewModel: AchievementsViewModel by viewModels("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")
    /**
     * Nullable with a default of false; it is compared with == true, so both null and false skip
     * the sync dialog.
     */
    private val isAchievementSync: Boolean? by argument<Boolean>(ACHIEVEMENTS_SYNC_KEY, defaultValue = false)

    /**
     * Each item is one group of achievements that share a category, built in
     * setUpOutputAchievements.
     */
    private lateinit var achievementGroupAdapter: ListDelegationAdapter<List<List<AchievementMain>>>
    private lateinit var achievementCategoryAdapter: ListDelegationAdapter<List<AchievementCategoryType>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initAdapters must run before initRecycler, because the lateinit adapters are read there.
        // The observer is attached last and still receives the latest state that load produced,
        // since LiveData delivers it once observation starts.
        initToolbar()
        initCategory()
        initAchievementSync()
        initAdapters()
        initRecycler()

        binding.contentErrorView.setActionButtonOnClickListener { viewModel.refresh() }

        viewModel.state.observe(viewLifecycleOwner) { render(it) }
    }

    private fun initToolbar() = with(binding) {
        // Shows "0" until a successful result with achievements writes the real balance.
        btnMyBalls.setTextPoints("0")

        appToolbarBar.increaseHeightBySystemTopInset(coordinator)

        buttonInfoAboutAchievement.setOnClickListener {
            findNavController().navigateSafe(
                R.id.achievementFragment,
                R.id.action_achievementFragment_to_informationAboutAchievementsDialogFragment
            )
        }

        toolbar.run {
            title = getString(R.string.achievements)
            setNavigationIcon(R.drawable.ic_arrow_left_28)
            setNavigationIconTint(resources.getColor(R.color.control_primary_background))
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
    }

    private fun initCategory() {
        // A missing or null category argument falls back to ALL.
        val achievementCategoryType =
            arguments?.get(ACHIEVEMENTS_CATEGORY_TYPE_KEY) as AchievementCategoryType?
                ?: AchievementCategoryType.ALL

        viewModel.load(filter = achievementCategoryType)
    }

    private fun initAchievementSync() {
        // Both conditions must hold. Removing the key afterwards makes the containsKey check fail
        // when the view is created again, so the dialog opens only once per fragment arguments.
        if (isAchievementSync == true && arguments?.containsKey(ACHIEVEMENTS_SYNC_KEY) == true) {
            findNavController().navigateSafe(
                R.id.achievementFragment,
                R.id.action_achievementFragment_to_informationAboutAchievementsDialogFragment,
                bundleOf("isAchievementSync" to isAchievementSync)
            )
            // Removal happens only after navigation has been requested.
            arguments?.remove(ACHIEVEMENTS_SYNC_KEY)
        }
    }

    /**
     * The group adapter starts with an empty mutable list, so it holds a list before the first
     * data arrives.
     */
    private fun initAdapters() {
        achievementGroupAdapter = ListDelegationAdapter(
            achievementsGroupRecyclerDelegate(childFragmentManager)
        ).apply { items = mutableListOf() }
        achievementCategoryAdapter = ListDelegationAdapter(
            achievementsCategoryName { achievementCategoryType ->
                viewModel.load(achievementCategoryType)
            }
        )
    }

    private fun initRecycler() = with(binding) {
        with(achievementRecyclerView) {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@AchievementsFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(HorizontalPaddingItemDecoration(16, 16))
            adapter = achievementGroupAdapter
        }

        achievementCategory.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@AchievementsFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = achievementCategoryAdapter
        }
    }

    /**
     * Loading and Refreshing render identically.
     */
    fun render(state: AchievementsViewModel.AchievementsViewState) = when (state) {
        is AchievementsViewModel.AchievementsViewState.SuccessData -> renderDataAchievements(
            state.achievementsWithBalance
        )
        is AchievementsViewModel.AchievementsViewState.Failed -> renderLoadingErrorAchievements()
        is AchievementsViewModel.AchievementsViewState.Loading -> renderAchievementsLoadingProgress()
        is AchievementsViewModel.AchievementsViewState.Refreshing -> renderAchievementsLoadingProgress()
    }

    /**
     * Leaves only the skeleton visible and removes the points button from the layout with GONE.
     */
    private fun renderAchievementsLoadingProgress() = with(binding) {
        achievementRecyclerView.isVisible = false
        group.isVisible = false
        btnMyBalls.visibility = View.GONE
        contentLoadingErrorScrollView.isVisible = false
        skeleton.achievementSkeletonView.isVisible = true
        emptyListAchievements.emptyListAchievements.isVisible = false
    }

    /**
     * The points button and the first-achievement button both follow isOpenAuthVkId.
     */
    private fun renderDataAchievements(data: AchievementsWithBalance) = with(binding) {
        group.isVisible = true
        skeleton.achievementSkeletonView.isVisible = false
        achievementRecyclerView.isVisible = true
        contentLoadingErrorScrollView.isVisible = false
        visibilityPointButton(data.isOpenAuthVkId)
        emptyListAchievements.buttonGetFirstAchievement.isVisible = data.isOpenAuthVkId
        achievementCategoryAdapter.swapItems(data.categories)

        showUnauthorizedVkIdContent(data)
        setUpOutputAchievements(data)
    }

    /**
     * INVISIBLE keeps the points button's space, unlike the GONE used while loading.
     */
    private fun renderLoadingErrorAchievements() = with(binding) {
        btnMyBalls.visibility = View.INVISIBLE
        contentLoadingErrorScrollView.isVisible = true
        emptyListAchievements.emptyListAchievements.isVisible = false
        skeleton.achievementSkeletonView.isVisible = false
    }

    fun navigateToMyPoints() {
        findNavController().navigateSafe(
            R.id.achievementFragment,
            R.id.action_achievementFragment_to_myAchievementPointsFragment
        )
    }

    /**
     * The card is shown only for the UNAUTHORIZED status. Its click listener is set again on each
     * render, replacing the previous one.
     */
    private fun showUnauthorizedVkIdContent(data: AchievementsWithBalance) = with(binding) {
        cardUnauthorizedVkId.run {
            isVisible = data.profileVkIdStatus == VkIdStatusType.UNAUTHORIZED
            setOnClickListener {
                findNavController().navigateSafe(
                    R.id.achievementFragment,
                    R.id.action_achievementFragment_to_settingsMoreFragment
                )
            }
        }
    }

    private fun setUpOutputAchievements(data: AchievementsWithBalance) = with(binding) {
        // For achievements with categories A, B, A, the grouping below yields [[first, third],
        // [second]]. Each group keeps the input order, at the cost of one filter pass per distinct
        // category.
        val achievements = data.achievements

        // One group per category, in the order the categories first appear
        val achievementsGroupByCategory = achievements
            .map { it.category }
            .distinct()
            .map { category ->
                achievements.filter { it.category == category }
            }

        // Empty only when there are no achievements at all. In that case neither the balance text
        // nor the points button listener is updated.
        if (achievementsGroupByCategory.isEmpty()) {
            skeleton.achievementSkeletonView.isVisible = false
            emptyListAchievements.emptyListAchievements.isVisible = true
            emptyListAchievements.buttonGetFirstAchievement.setOnClickListener {
                navigateToMyPoints()
            }
            // Clears groups left over from an earlier category that had results.
            achievementGroupAdapter.swapItems(emptyList())
        } else {
            skeleton.achievementSkeletonView.isVisible = false
            emptyListAchievements.emptyListAchievements.isVisible = false

            achievementGroupAdapter.swapItems(achievementsGroupByCategory)
            // The balance is shown as its value's plain string form.
            btnMyBalls.setTextPoints(data.balance.value.toString())
            btnMyBalls.setOnClickListener { navigateToMyPoints() }
        }
    }

    private fun visibilityPointButton(isShow: Boolean) = with(binding) {
        btnMyBalls.isVisible = isShow
    }

    companion object {
        /**
         * These are argument keys. The dialog receives its flag under the separate key
         * "isAchievementSync".
         */
        const val ACHIEVEMENTS_CATEGORY_TYPE_KEY = "achievementCategoryType"
        const val ACHIEVEMENTS_SYNC_KEY = "achievementSync"
    }
}
