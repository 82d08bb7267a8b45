/*
 * Shows the performance tab: the fragment opens Toothpick scopes, gets its view model from a scope
 * of its own, and turns the view model's content state into loading, error, empty or data layouts.
 * The state LiveData drives render, which fills the term tab list, its pager and a separate pager
 * of year terms, while a notification count LiveData drives the bell badge. The term button opens
 * a dialog whose fragment result clears the selected position and reloads the terms. The view
 * model's scope sits under "APP_ACTIVITY_SCOPE", which onCreate opens with AppActivityModule
 * before the view model is first used.
 */
package ru.telvenex.schoolboy.ui.performance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentTabPerformanceBinding
import ru.telvenex.schoolboy.di.AppActivityModule
import ru.telvenex.schoolboy.di.AppModule
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.domain.performance.Tense
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.performance.dialogSelectAcademicTerm.AcademicTermDialogFragment
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class PerformanceTabFragment : Fragment(R.layout.fragment_tab_performance) {

    private val binding: FragmentTabPerformanceBinding by viewBinding(FragmentTabPerformanceBinding::bind)

    /**
     * Name of this fragment's own scope, opened in the view model factory as a child of
     * "APP_ACTIVITY_SCOPE".
     */
    private val objectScopeName = getObjectScopeName(this)

    private val viewModel: PerformanceTabViewModel by viewModels<PerformanceTabViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // openScopes opens the chain "APP_ACTIVITY_SCOPE" to objectScopeName, or reuses
                // scopes already open, and returns the innermost one.
                val scope = Toothpick.openScopes("APP_ACTIVITY_SCOPE", objectScopeName)
                if (!Toothpick.isScopeOpen(scope)) {
                    scope.closeOnViewModelCleared(this@PerformanceTabFragment)
                }
                // The view model comes from that innermost scope, so it can use bindings from the
                // parent scopes.
                return scope.getInstance(modelClass)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check means modules are installed only when the scope is first opened, and later
        // fragments reuse those bindings.
        if (!Toothpick.isScopeOpen("APP_SCOPE")) {
            Toothpick.openScope("APP_SCOPE")
                .installModules(context?.let { AppModule(it) })
        }
        if (!Toothpick.isScopeOpen("APP_ACTIVITY_SCOPE")) {
            Toothpick.openScopes("APP_SCOPE", "APP_ACTIVITY_SCOPE")
                .installModules(
                    context?.let { AppActivityModule(it) }
                )
        }
        // Fields of this fragment are injected from "APP_SCOPE", not from the view model's child
        // scope.
        val scope = Toothpick.openScope("APP_SCOPE")
        Toothpick.inject(this, scope)
        // The term dialog reports a changed term group as a fragment result, which a dialog
        // restored with the activity can still deliver.
        childFragmentManager.setFragmentResultListener(AcademicTermDialogFragment.KEY_SET_TERM_REFRESH, this) { _, _ ->
            viewModel.selectedTermPosition = -1
            // The position is set to -1 first, so the next render passes -1 to setAcademicTerms
            // and not an index from the previous term group.
            viewModel.loadAcademicTerms()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Connects the term tab list to the term pager and the term button.
        binding.academicTermTabListView.bind(
            binding.academicTermViewPager,
            binding.academicTermBtn
        )
        // Keeps up to six pages on each side of the current one built, so switching terms does not
        // rebuild them.
        binding.academicTermViewPager.offscreenPageLimit = 6
        binding.academicTermTabYearListView.bind(binding.academicTermYearViewPager)
        binding.academicTermYearViewPager.offscreenPageLimit = 6
        initViewModel()
    }


    private fun initToolbar() {
        binding.appBar.increaseHeightBySystemTopInset(binding.coordinator)

        binding.infoButton.setOnClickListener {
            findNavController().navigateSafe(
                R.id.tabPerformance,
                R.id.actionTabPerformanceToMarkDisplayValuesDescription
            )
        }

        binding.ringButton.setOnClickListener {
            findNavController().navigateSafe(
                R.id.tabPerformance,
                R.id.action_tabPerformance_to_notificationsListFragment
            )
        }
    }

    private fun initViewModel(){
        // The retry button on the error view starts a new load through the view model.
        binding.contentLoadingErrorView.setActionButtonOnClickListener { viewModel.loadAcademicTerms() }
        viewModel.state.observe(viewLifecycleOwner) {
            render(it)
        }

        viewModel.countNewNotification.observe(viewLifecycleOwner) {
            renderHasNewNotification(it)
        }
    }

    private fun render(state: ContentSeparateState<AcademicTerms>) {
        // Refreshing looks the same as Loading, and Logout leaves every view as it was.
        when (state) {
            is ContentSeparateState.Loading, is ContentSeparateState.Refreshing -> renderLoadingProgress()
            is ContentSeparateState.Failure -> renderLoadingError()
            is ContentSeparateState.Data -> renderData(state.data)
            is ContentSeparateState.Logout -> Unit
        }
    }

    private fun renderHasNewNotification(countNotification: Int) {
        // A count of zero or less hides the badge, and a positive count shows the number.
        if (countNotification > 0) {
            showBadgeFor(countNotification)
        } else {
            binding.ringButton.visibleBadge(false)
        }
    }

    private fun showBadgeFor(count: Int) {
        binding.ringButton.apply {
            setBadgeValue(count)
            visibleBadge(true)
        }
    }

    /**
     * The toolbar buttons are hidden as well, so they only appear once data has arrived.
     */
    private fun renderLoadingProgress() {
        binding.infoButton.visibility = View.GONE
        binding.ringButton.visibility = View.GONE
        binding.content.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.emptyContentScrollView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun renderData(state: AcademicTerms) {
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        // Empty terms show the empty layout, and only non-empty terms fill the tabs and pagers.
        if (!state.isEmpty()) {
            binding.infoButton.visibility = View.VISIBLE

            binding.academicTermTabListView.setAcademicTerms(
                state,
                viewModel.selectedTermPosition
            )
            // The year pager gets only YEAR terms with a null group, so a list of four quarters
            // and one year gives one year page.
            binding.academicTermTabYearListView.setAcademicTermsByYear(
                AcademicTerms(
                    state.list.filter { it.type == AcademicTermType.YEAR },
                    null
                )
            )

            // The bell is shown only when the view model does not hide notifications.
            binding.ringButton.visibility =
                if (!viewModel.isHideNotification) View.VISIBLE else View.GONE
            binding.content.visibility = View.VISIBLE
            binding.emptyContentScrollView.visibility = View.GONE

            // When the group is null, the term button keeps whatever text and handlers it had
            // before.
            if (state.termGroup != null) {
                setupAcademicTermButton(state)
            }
        } else {
            binding.infoButton.visibility = View.GONE
            binding.ringButton.visibility = View.GONE
            binding.content.visibility = View.GONE
            binding.emptyContentScrollView.visibility = View.VISIBLE
        }
    }

    fun changeVisibilityPager(visibility: Int) {
        binding.academicTermViewPager.visibility = visibility
    }

    fun changeVisibilityYearMenu(visibility: Int) {
        binding.academicTermTabYearListView.visibility = visibility
    }

    private fun renderLoadingError() {
        binding.infoButton.visibility = View.GONE
        binding.ringButton.visibility = View.GONE
        binding.content.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.VISIBLE
        binding.emptyContentScrollView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun setupAcademicTermButton(
        academicTerms: AcademicTerms
    ) {
        with(binding.academicTermBtn) {
            // The null branch is needed for an exhaustive when, though the caller only calls this
            // with a group set.
            text = when (academicTerms.termGroup) {
                null -> ""
                AcademicTerms.TermGroup.QUARTER -> requireContext().getString(R.string.quarter)
                AcademicTerms.TermGroup.TRIMESTER -> requireContext().getString(R.string.trimester)
                AcademicTerms.TermGroup.SEMESTER -> requireContext().getString(R.string.semester)
            }

            // Takes the first CURRENT term. A current YEAR or FINAL term hides the button, and so
            // does nothing else: with no current term the type is null and the button stays
            // visible.
            val currentYear = academicTerms.list.find { it.tense == Tense.CURRENT }
            visibility =
                if (currentYear?.type == AcademicTermType.YEAR || currentYear?.type == AcademicTermType.FINAL) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            setOnClickListener {
                academicTerms.termGroup?.let {
                    // Shown in childFragmentManager so its result reaches the listener registered
                    // there in onCreate.
                    AcademicTermDialogFragment.newInstance(it).show(childFragmentManager, "")
                }
            }
        }

        // Saves each selected page in the view model, so a later render passes that position to
        // setAcademicTerms.
        binding.academicTermViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectedTermPosition = position
            }
        })
    }
}
