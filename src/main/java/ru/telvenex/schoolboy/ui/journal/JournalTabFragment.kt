/*
 * Shows the journal tab: a collapsing toolbar, a pull-to-refresh list with one achievement gallery
 * followed by digest cards, and progress, error and empty placeholders. A view model from a
 * Toothpick scope publishes ContentSeparateState values. render turns each state into view
 * visibility and, for the Data state only, into adapter items. A refresh swipe and the error
 * view's action button both call refresh on the view model. Tapping a digest or an achievement
 * badge opens a dialog in the child fragment manager.
 */
package ru.telvenex.schoolboy.ui.journal

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentTabJournalBinding
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.ui.journal.achievement.AchievementCardDialogFragment
import ru.telvenex.schoolboy.ui.journal.digest.DigestCardDialogFragment
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class JournalTabFragment : Fragment(R.layout.fragment_tab_journal) {

    private val binding by viewBinding(FragmentTabJournalBinding::bind)

    /**
     * Name of the scope opened below "APP_ACTIVITY_SCOPE" for this fragment's view model; it is
     * computed once per fragment instance.
     */
    private val objectScopeName = getObjectScopeName()

    private val viewModel: JournalTabViewModel
            by viewModels(
                factoryProducer = {
                    // ViewModel берётся из области Toothpick этого фрагмента
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            val scope = Toothpick.openScopes(
                                "APP_ACTIVITY_SCOPE", objectScopeName
                            )
                            if (!Toothpick.isScopeOpen(scope)) {
                                scope.closeOnViewModelCleared(this@JournalTabFragment)
                            }
                            // The scope resolves the requested class; the factory does not
                            // construct it.
                            return scope.getInstance(modelClass)
                        }
                    }
                }
            )

    /**
     * The adapter is created once per fragment instance, so it outlives view recreation. The
     * dialogs are shown through childFragmentManager, which makes them children of this fragment,
     * each under its own tag.
     */
    private val journalAdapter = ListDelegationAdapter(
        journalDigestDelegate { digestId ->
            DigestCardDialogFragment.newInstance(digestId)
                .show(childFragmentManager, DIGEST_TAG)
        },
        journalAchievementBadgeDelegate { achievementType ->
            AchievementCardDialogFragment.newInstance(achievementType)
                .show(childFragmentManager, ACHIEVEMENT_TAG)
        }
    )

    /**
     * The adapter and listeners are set up before connectViewModel, so the first state delivered
     * is rendered into a fully prepared view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRefresh()
        initRecycler()
        connectViewModel()
        binding.errorView.setActionButtonOnClickListener { viewModel.refresh() }
    }

    private fun initToolbar() {
        // Grows the app bar by the top system inset taken from the coordinator layout.
        binding.appToolbarBar.increaseHeightBySystemTopInset(binding.coordinator)
        binding.collapsingToolbar.setTitle(getString(R.string.journal))
    }

    private fun initRefresh() {
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.violet)
            setOnRefreshListener { viewModel.refresh() }
        }
    }

    private fun initRecycler() {
        binding.journalRecyclerView.apply {
            adapter = journalAdapter
            // The bottom system inset becomes padding, so the last card can scroll clear of the
            // navigation bar.
            applySystemWindowInsetsToPadding(bottom = true)
        }
    }

    private fun connectViewModel() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and resumes
        // it with the new binding when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
    }

    private fun render(state: ContentSeparateState<Journal>) {
        // The centre spinner appears only when there is nothing to show: Loading, or Refreshing
        // with an empty journal. Refreshing with existing items keeps the list visible instead.
        val isNeedToShowProgressBar =
            state is ContentSeparateState.Loading ||
                state is ContentSeparateState.Refreshing && state.data.isEmpty()
        val isNeedToShowContent =
            state is ContentSeparateState.Data && state.data.isNotEmpty() ||
                    state is ContentSeparateState.Refreshing && state.data.isNotEmpty()

        // Every view's visibility is set on each state, so nothing from the previous state stays
        // on screen. For Failure, only the error view is visible.
        binding.errorScrollView.isVisible = state is ContentSeparateState.Failure
        binding.progressBar.isVisible = isNeedToShowProgressBar
        binding.journalRecyclerView.isVisible =  isNeedToShowContent
        // The empty view appears only for Data with an empty journal. Refreshing with an empty
        // journal shows the spinner instead.
        binding.emptyScrollView.isVisible =
            state is ContentSeparateState.Data && state.data.isEmpty()

        binding.refreshLayout.apply {
            // The swipe is disabled while the centre spinner is up, so the gesture cannot start a
            // second refresh during that load.
            isEnabled = !isNeedToShowProgressBar
            isRefreshing = state is ContentSeparateState.Refreshing
        }
        // Items are replaced only on Data. During Refreshing, the adapter keeps its previous rows.
        // The gallery is added first, so it is always the top row.
        if (state is ContentSeparateState.Data) {
            buildList<RecyclerItem> {
                add(state.data.achievementGallery)
                addAll(state.data.digestList)
            }.also(journalAdapter::swapItems)
        }
    }

    companion object {
        private const val DIGEST_TAG = "digest_tag"
        private const val ACHIEVEMENT_TAG = "achievement_tag"
    }
}
