/*
 * Shows a bottom sheet with the homework list for a filter passed in the fragment arguments. The
 * view model comes from a Toothpick scope opened under APP_SCOPE, with the filter bound into that
 * scope, and the scope is tied to the view model's clearing. Two LiveData streams drive the UI:
 * one day state, which switches between list, empty view, error view and progress bar, and one
 * changed item, which updates a single adapter row. Items are sorted by deadline and given date
 * separators. Tapping an item navigates to the materials screen and subscribes to a result that
 * triggers a reload.
 */
package ru.telvenex.schoolboy.ui.homework.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDateTime
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentDayHomeworkBinding
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.homework.HomeworkAdapter
import ru.telvenex.schoolboy.ui.homework.HomeworkDateSeparatorVO
import ru.telvenex.schoolboy.ui.homework.dialog.HomeworkViewModel.HomeworkDayViewState
import ru.telvenex.schoolboy.ui.lesson.LessonCollections
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class HomeworkDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view inflated in onCreateView, so it may only be touched while that view
     * exists, from onViewCreated until the view is destroyed.
     */
    private val binding: FragmentDayHomeworkBinding by viewBinding(FragmentDayHomeworkBinding::bind)

    /**
     * Read from the arguments under ARG_HOMEWORK_FILTER, which newInstance fills.
     */
    internal val homeworkFilter: HomeworkViewModel.HomeworkFilter by argument(ARG_HOMEWORK_FILTER)

    private val factoryProducer: () -> ViewModelProvider.Factory = {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // openScopes returns the child scope whether or not it already existed; the filter
                // module and the close-on-clear hook are installed only when isScopeOpen reports
                // false for it.
                val scope = Toothpick.openScopes("APP_SCOPE", "HOMEWORK_DAY_DIALOG_SCOPE")
                if (!Toothpick.isScopeOpen(scope)) {
                    scope
                        .installModules(
                            object : Module() {
                                init {
                                    // Binds this fragment's filter into the scope, so anything the
                                    // scope builds for modelClass can receive it by injection.
                                    bind(HomeworkViewModel.HomeworkFilter::class.java).toInstance(homeworkFilter)
                                }
                            }
                        )
                        .closeOnViewModelCleared(this@HomeworkDialogFragment)
                }
                return scope.getInstance(modelClass)
            }
        }
    }

    /**
     * Created lazily on first access, which is when factoryProducer runs and the scope is set up.
     */
    private val viewModel: HomeworkViewModel by viewModels(factoryProducer = factoryProducer)

    /**
     * Built with the fragment rather than the view, so it outlives view recreation; its callbacks
     * reach viewModel only when a row is clicked.
     */
    private val adapter = HomeworkAdapter(
        onHomeworkCompletedClick = { oldHomework, homework ->
            viewModel.changeHomeworkState(oldHomework, homework)
        },
        onHomeworkClick = { homework, lessonCollections ->
            navigateToHomeworkMaterials(homework, lessonCollections)
        },
        onErrorPagingButtonClick = {
            // do nothing
        },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_day_homework, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.homeworkToolbar.setNavigationOnClickListener {
            dialog?.cancel()
        }
        binding.homeworkRecyclerView.adapter = adapter
        (binding.homeworkRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.contentLoadingErrorView.setActionButtonOnClickListener {
            viewModel.loadHomework()
        }

        // Both observers follow viewLifecycleOwner, so no render call arrives after the view (and
        // binding) is gone.
        viewModel.homeworkDayViewState.observe(viewLifecycleOwner, ::render)
        viewModel.homeworkChangeViewState.observe(viewLifecycleOwner, ::renderHomeworkChange)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only when versionAllowsToFullyColorizeNavBar returns true does the root view and its
        // parents stop fitting system windows.
        if (versionAllowsToFullyColorizeNavBar()) requireView().setFitsSystemWindowsForParents(false)
    }

    /**
     * Each state leaves at most one of the four panels visible; Blank hides all four.
     */
    internal fun render(state: HomeworkDayViewState) {
        when (state) {
            is HomeworkDayViewState.Data -> renderData(state)
            is HomeworkDayViewState.Blank -> renderBlank()
            is HomeworkDayViewState.LoadingProgress -> renderLoadingProgress()
            is HomeworkDayViewState.LoadingError -> renderLoadingError()
        }
    }

    private fun renderBlank() {
        // Clears old rows so a blank state does not leave a stale list behind if the recycler is
        // shown again.
        adapter.setItems(emptyList())
        adapter.notifyDataSetChanged()

        binding.homeworkRecyclerView.visibility = View.GONE
        binding.emptyHomeworkDayView.visibility = View.GONE
        binding.contentLoadingErrorView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * A non-empty list shows the recycler; an empty one shows emptyHomeworkDayView instead.
     * getHomeworkListWithDatesTitles is called only for a non-empty list, because it reads element
     * 0.
     */
    private fun renderData(homeworkDayViewState: HomeworkDayViewState.Data) {
        adapter.setItems(
            if (homeworkDayViewState.homeworkList.isNotEmpty()) {
                getHomeworkListWithDatesTitles(homeworkDayViewState.homeworkList)
            } else {
                emptyList()
            }
        )
        adapter.notifyDataSetChanged()

        if (homeworkDayViewState.homeworkList.isNotEmpty()) {
            binding.homeworkRecyclerView.visibility = View.VISIBLE
            binding.emptyHomeworkDayView.visibility = View.GONE
            binding.contentLoadingErrorView.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else {
            binding.homeworkRecyclerView.visibility = View.GONE
            binding.emptyHomeworkDayView.visibility = View.VISIBLE
            binding.contentLoadingErrorView.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun renderLoadingProgress() {
        binding.homeworkRecyclerView.visibility = View.GONE
        binding.emptyHomeworkDayView.visibility = View.GONE
        binding.contentLoadingErrorView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun renderLoadingError() {
        binding.homeworkRecyclerView.visibility = View.GONE
        binding.emptyHomeworkDayView.visibility = View.GONE
        binding.contentLoadingErrorView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    internal fun renderHomeworkChange(homework: Homework) {
        adapter.updateClickedHomework(homework)
    }

    /**
     * Создает список из работ и заголовков с датами.
     */
    private fun getHomeworkListWithDatesTitles(homeworkList: List<Homework>): List<Any> {
        val homeworkWithDateSeparators: MutableList<Any> =
            homeworkList.sortedBy { it.deadline }.toMutableList()

        // пары: позиция в списке и дата, по которым вставляется сепаратор ([HomeworkDateSeparatorVO]);
        // новые пары добавляются в начало, чтобы вставка шла с конца списка и не сдвигала остальные позиции
        val positions: MutableList<Pair<Int, LocalDateTime>> = ArrayList()

        // The first item always gets a separator, dated by the same fallback chain.
        val firstHomework = homeworkWithDateSeparators[0] as Homework
        positions.add(
            Pair(
                0,
                firstHomework.deadline ?: firstHomework.createdAt ?: firstHomework.updatedAt ?: LocalDateTime.now()
            )
        )

        homeworkWithDateSeparators.forEachIndexed { index, element ->
            val homework = element as Homework
            val date: LocalDateTime = homework.deadline
                ?: homework.createdAt
                ?: homework.updatedAt
                ?: LocalDateTime.now()

            val prevDate: LocalDateTime = if (index == 0) {
                LocalDateTime.now()
            } else {
                val prevHomework = homeworkWithDateSeparators[index - 1] as Homework
                prevHomework.deadline
                    ?: prevHomework.createdAt
                    ?: prevHomework.updatedAt
                    ?: LocalDateTime.now()
            }

            // Neighbours get a separator between them when their dayOfYear values differ. Example
            // with dates Mar 1, Mar 1, Mar 2, Mar 5: positions ends as (3, Mar 5), (2, Mar 2), (0,
            // Mar 1).
            if (index != 0 && date.dayOfYear != prevDate.dayOfYear) {
                positions.add(0, Pair(index, date))
            }
        }

        // Continuing the example: inserting at 3, then 2, then 0 yields S(Mar 1), h0, h1, S(Mar
        // 2), h2, S(Mar 5), h3.
        positions.forEach {
            homeworkWithDateSeparators.add(it.first, HomeworkDateSeparatorVO(text = MomentString.date(it.second)))
        }

        return homeworkWithDateSeparators
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which the extension calls below
        // need.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.forceExpandedState()
        // The lambda reads the fragment's dialog property when called, rather than capturing this
        // local.
        dialog.forceBackgroundRoundCorners(activity as Activity) { this.dialog }
        return dialog
    }

    /**
     * Passes the homework and its lesson collections under "arg_homework" and
     * "arg_homework_theme".
     */
    private fun navigateToHomeworkMaterials(homework: Homework, lessonCollections: LessonCollections) {
        findNavController().navigateSafe(
            R.id.tabSchedule,
            R.id.action_tabScheduleFragment_to_homeworkMaterialsFragment,
            bundleOf(
                "arg_homework" to homework,
                "arg_homework_theme" to lessonCollections
            )
        )

        // Registered on every click. FragmentManager keeps one listener per request key, so a
        // repeated click replaces the previous listener rather than adding a second one.
        handleHomeworkAnswersResult()
    }

    /**
     * Подписка на результат с ответами на работу: если ответы изменились, домашние задания загружаются заново.
     */
    private fun handleHomeworkAnswersResult() {
        // The answers screen must post under this exact key. The listener follows this fragment's
        // lifecycle.
        setFragmentResultListener("HOMEWORK_ANSWERS_FRAGMENT_RESULT_KEY") { _, bundle ->
            val result = bundle.getBoolean("HOMEWORK_ANSWERS_BUNDLE_KEY")
            if (result) {
                viewModel.loadHomework()
            }
        }
    }

    companion object {
        private const val ARG_HOMEWORK_FILTER = "arg_homework_filter"

        fun newInstance(filter: HomeworkViewModel.HomeworkFilter): HomeworkDialogFragment {
            return HomeworkDialogFragment().apply {
                arguments = Bundle().apply {
                    // putSerializable requires HomeworkFilter to be Serializable. The
                    // homeworkFilter delegate reads it back under the same key.
                    putSerializable(ARG_HOMEWORK_FILTER, filter)
                }
            }
        }
    }
}
