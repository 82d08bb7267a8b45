/*
 * Shows a paged list of homework grouped under day headers, with a toolbar action that opens the
 * archive and item clicks that open a homework's materials. A Toothpick-scoped view model pushes
 * ContentPagingActionState values into render, which picks one of four panels (progress, empty,
 * error, list) and adds or removes a loading or error footer row. Full data replaces the adapter's
 * items with a date-sorted list that has header rows inserted. Scrolling near the end asks the
 * view model for the next page. Returning from the materials screen with a positive answer result
 * forces a refresh.
 */
package ru.telvenex.schoolboy.ui.homework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentTabHomeworkBinding
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.StickyHeaderLinearLayoutManager
import ru.telvenex.schoolboy.ui.lesson.LessonCollections
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class HomeworkTabFragment : Fragment(R.layout.fragment_tab_homework) {

    private val binding by viewBinding(FragmentTabHomeworkBinding::bind)

    /**
     * Built when the fragment is constructed, before any view exists; the lambdas read viewModel
     * only when the adapter invokes them. Starting with an empty item list gives the footer
     * helpers below a list to copy.
     */
    private val homeworkAdapter = HomeworkAdapter(
        onHomeworkCompletedClick = { oldHomeworkVO, newHomeworkVO ->
            viewModel.changeHomeworkState(oldHomeworkVO, newHomeworkVO)
        },
        onHomeworkClick = { clickedHomework, homeworkTheme ->
            navigateToHomeworkMaterials(clickedHomework, homeworkTheme)
        },
        onErrorPagingButtonClick = {
            viewModel.loadMoreHomework(forceLoad = true)
        }
    ).apply {
        setItems(emptyList())
    }

    private val viewModel: HomeworkTabViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Opens the homework-tab scope as a child of the activity scope and resolves the
                // requested view model class from it, tying the scope's lifetime to the view
                // model's clearing.
                val tabHomeworkScope = Toothpick.openScopes("APP_ACTIVITY_SCOPE", "HOMEWORK_TAB_SCOPE")
                if (!Toothpick.isScopeOpen(tabHomeworkScope)) {
                    tabHomeworkScope.closeOnViewModelCleared(this@HomeworkTabFragment)
                }
                return tabHomeworkScope.getInstance(modelClass)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        // base
        binding.refreshLayout.setOnRefreshListener {
            // A forced refresh is sent whether the user swipes down or taps retry on the
            // full-screen error view.
            viewModel.refresh(forceLoad = true)
        }

        // list
        binding.homeworkRecyclerView.adapter = homeworkAdapter

        (binding.homeworkRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.contentLoadingErrorView.setActionButtonOnClickListener {
            viewModel.refresh(forceLoad = true)
        }

        binding.homeworkRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private val layoutManager = binding.homeworkRecyclerView.layoutManager as StickyHeaderLinearLayoutManager
            private val loadingOffset = 3

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This is the layout manager's total item count, including header and footer rows,
                // not the number of rows on screen.
                val visibleItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                // Asks for more once the last fully visible row is within three rows of the end.
                // Example: with 20 items, position 17 gives 17 >= 17, so a page is requested. With
                // no items the position is -1, and -1 >= -3 also triggers a request. The call
                // passes forceLoad = false, and it repeats on every scroll event while the
                // condition holds.
                if (lastVisibleItem >= visibleItemCount - loadingOffset) {
                    viewModel.loadMoreHomework(forceLoad = false)
                }
            }
        })

        // observe
        viewModel.homeworkViewState.observe(viewLifecycleOwner) { render(it) }
        // Observers are tied to the view lifecycle, so they detach when the view is destroyed and
        // attach again on recreation. They are registered before loadFirstPage so that no emitted
        // state is missed.
        viewModel.homeworkChangeViewState.observe(viewLifecycleOwner) { renderHomeworkChange(it) }

        // load data
        viewModel.loadFirstPage()
    }

    private fun initToolbar() {
        binding.appToolbarBar.increaseHeightBySystemTopInset(
            parent = binding.coordinator
        )
        binding.collapsingToolbar.title = getString(R.string.homework)
        initToolbarAction()
    }

    private fun initToolbarAction() {
        binding.toolbar.apply {
            // Inflated with attachToRoot = false so that it takes the toolbar's layout params,
            // then added once by addView. Calling this again would add a second action.
            val textView = LayoutInflater
                .from(requireView().context)
                .inflate(
                    R.layout.layout_toolbar_action_text,
                    binding.toolbar,
                    false
                ) as TextView
            textView.setText(R.string.homework_archive)
            textView.setOnClickListener {
                findNavController().navigateSafe(
                    fromFragmentId = R.id.tabHomework,
                    actionId = R.id.action_tabHomework_to_homeworkArchiveFragment
                )
            }
            addView(textView)
        }
    }

    /**
     * The Data payload is cast unchecked to List<Homework>. Any state not listed here leaves the
     * screen unchanged.
     */
    fun render(contentPagingState: ContentPagingActionState) {
        when (contentPagingState) {
            is ContentPagingActionState.LoadingProgress -> renderLoad()
            is ContentPagingActionState.EmptyProgress -> renderEmptyList()
            is ContentPagingActionState.Data<*> -> renderData(contentPagingState.allData as List<Homework>)
            is ContentPagingActionState.LoadingPageError -> addErrorItem()
            is ContentPagingActionState.LoadingPageProgress -> addLoadingItem()
            is ContentPagingActionState.FinishProgress -> removeLoadingItem()
            is ContentPagingActionState.LoadingError -> renderErrorView()
            else -> {}
        }
    }

    /**
     * Pull-to-refresh is disabled while the first page loads, so a swipe cannot start a second
     * load alongside it.
     */
    private fun renderLoad() {
        // set view visibility
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.homeworkRecyclerView.visibility = View.GONE
    }

    private fun renderEmptyList() {
        // set view visibility
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        binding.emptyScrollView.visibility = View.VISIBLE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.homeworkRecyclerView.visibility = View.GONE
    }

    /**
     * An empty Data list changes nothing, so the screen keeps whatever state it had before. A
     * non-empty list removes the loading footer, swaps in a freshly built list with day headers
     * and then calls notifyDataSetChanged, which supersedes the row removal just reported.
     */
    private fun renderData(homeworkList: List<Homework>) {
        if (homeworkList.isNotEmpty()) {
            removeLoadingItem()
            // set view visibility
            binding.refreshLayout.isEnabled = true
            binding.refreshLayout.isRefreshing = false
            binding.progressBar.visibility = View.GONE
            binding.emptyScrollView.visibility = View.GONE
            binding.contentLoadingErrorScrollView.visibility = View.GONE
            binding.homeworkRecyclerView.visibility = View.VISIBLE

            if (homeworkList.isNotEmpty()) {
                val homeworkListWithDateTitles: List<Any> = getHomeworkListWithDatesTitles(homeworkList)
                homeworkAdapter.setItems(homeworkListWithDateTitles)
            }

            homeworkAdapter.notifyDataSetChanged()
        }
    }

    private fun renderErrorView() {
        // set view visibility
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        binding.emptyScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.VISIBLE
        binding.homeworkRecyclerView.visibility = View.GONE
    }

    /**
     * Any error footer is removed first, so the list ends in at most one footer at a time. The
     * loading row is appended only if it is not already present, and the insertion is reported at
     * the new last index.
     */
    private fun addLoadingItem() {
        removeErrorItem()
        renderContent()

        val newList = homeworkAdapter.items.orEmpty().toMutableList()
        if (!newList.contains(LoadingVO)) {
            newList.add(LoadingVO)
            homeworkAdapter.setItems(newList)
            homeworkAdapter.notifyItemInserted(newList.lastIndex)
        }

    }

    /**
     * Removes only the first loading row found and reports its removal at its old index. Does
     * nothing if there is none.
     */
    private fun removeLoadingItem() {
        val newList = homeworkAdapter.items.orEmpty().toMutableList()
        val loading = newList.firstOrNull { it is LoadingVO }
        if (loading != null) {
            val index = newList.indexOf(loading)
            newList.removeAt(index)

            homeworkAdapter.setItems(newList)
            homeworkAdapter.notifyItemRemoved(index)
        }

    }

    /**
     * Appends one error footer if none exists. Tapping it in the adapter calls loadMoreHomework
     * with forceLoad = true.
     */
    private fun addErrorItem() {
        renderContent()

        val newList = homeworkAdapter.items.orEmpty().toMutableList()
        if (newList.find { it is ErrorVO } == null) {
            newList.add(ErrorVO)
            homeworkAdapter.setItems(newList)
            homeworkAdapter.notifyItemInserted(newList.lastIndex)
        }
    }

    private fun removeErrorItem() {
        val newList = homeworkAdapter.items.orEmpty().toMutableList()
        val error = newList.firstOrNull { it is ErrorVO }
        if (error != null) {
            val index = newList.indexOf(error)
            newList.removeAt(index)

            homeworkAdapter.setItems(newList)
            homeworkAdapter.notifyItemRemoved(index)
        }
    }

    /**
     * Used by the footer helpers so the list is visible while a page is loading or failing.
     */
    private fun renderContent() {
        // set view visibility
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        binding.emptyScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.homeworkRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Requires a non-empty list, because element 0 is read directly. Items are sorted by deadline,
     * then createdAt, then updatedAt. An item with all three null sorts first, but for grouping it
     * is dated by the current time.
     */
    private fun getHomeworkListWithDatesTitles(homeworkList: List<Homework>): List<Any> {
        val sortedHomeworkList = homeworkList.sortedBy { it.deadline ?: it.createdAt ?: it.updatedAt }
        val sortedHomeworkListWithDateTitles: MutableList<Any> = sortedHomeworkList.toMutableList()
        val sectionIndexToDate = mutableListOf<Pair<Int, LocalDateTime>>()

        val first = sortedHomeworkList[0]
        val startDate = first.deadline ?: first.createdAt ?: first.updatedAt ?: LocalDateTime.now()

        // The first item always opens a section. Pairs are added at the front, so the list ends up
        // in descending index order.
        sectionIndexToDate.add(0, Pair(0, startDate))   // нужно для первой даты дедлайна в списке

        // необходимо получить индексы для вставки заголовков
        sortedHomeworkList.forEachIndexed { index, homework ->
            val date = homework.deadline ?: homework.createdAt ?: homework.updatedAt ?: LocalDateTime.now()
            // начинаем с 0
            if (index != 0) {    // пропускаем первый заголовок
                val previous = sortedHomeworkList[index - 1]
                val prevDate = previous.deadline ?: previous.createdAt ?: previous.updatedAt ?: LocalDateTime.now()
                // A new section starts wherever an item's day-of-year differs from that of the
                // item before it.
                if (date.dayOfYear != prevDate.dayOfYear) {
                    sectionIndexToDate.add(0, Pair(index, date))
                }
            }
        }

        // вставляем сами заголовки
        sectionIndexToDate.forEach { pair ->
            val position = pair.first
            // Headers are inserted from the highest index down, so earlier positions do not shift.
            // Example: days A, A, B, C give pairs (3,C), (2,B), (0,A), and the result is H_A, A,
            // A, H_B, B, H_C, C.
            val dayDate: LocalDateTime = pair.second
            // The title is the formatted date, then the short weekday name from the
            // days_of_week_short array, indexed by dayOfWeek.value - 1 so that Monday maps to 0.
            // If the day-of-year matches today's, the lowercased today_calendar string is
            // appended.
            val title = MomentString.date(dayDate) +
                    ", " + resources.getStringArray(R.array.days_of_week_short)[dayDate.dayOfWeek.value - 1] +
                    if (dayDate.dayOfYear == LocalDate.now().dayOfYear) {
                        ", " + getString(R.string.today_calendar).lowercase(Locale.getDefault())
                    } else ""
            sortedHomeworkListWithDateTitles.add(position, HomeworkDateSeparatorVO(title))
        }
        return sortedHomeworkListWithDateTitles
    }

// region EDIT ACTIONS

    fun renderHomeworkChange(homework: Homework) {
        // replace in adapter with new homework
        homeworkAdapter.updateClickedHomework(homework)
    }

// region NAVIGATE

    private fun navigateToHomeworkMaterials(clickedHomework: Homework, homeworkTheme: LessonCollections) {
        // The homework and its theme travel as bundle arguments under arg_homework and
        // arg_homework_theme.
        findNavController().navigateSafe(
            fromFragmentId = R.id.tabHomework,
            actionId = R.id.action_tabHomework_to_homeworkMaterialsFragment,
            args = bundleOf(
                Pair("arg_homework", clickedHomework),
                Pair("arg_homework_theme", homeworkTheme)
            )
        )
        // Registered on every navigation, and each registration replaces the earlier listener for
        // the same key, so at most one listener is active.
        handleHomeworkAnswersResult()
    }

// endregion NAVIGATE

// region RESULT API

    private fun handleHomeworkAnswersResult() {
        setFragmentResultListener("HOMEWORK_ANSWERS_FRAGMENT_RESULT_KEY") { _, bundle ->
            val isHomeworkAnswered = bundle.getBoolean("HOMEWORK_ANSWERS_BUNDLE_KEY")
            // A missing answered flag reads as false, which leaves the list as it is. Only a true
            // value forces a refresh.
            if (isHomeworkAnswered) {
                viewModel.refresh(forceLoad = true)
            }
        }
    }

// endregion RESULT API

// endregion EDIT ACTIONS

    companion object {
        /**
         * Creates the fragment with no arguments. Everything it shows comes from the scoped view
         * model.
         */
        fun newInstance(): HomeworkTabFragment {
            return HomeworkTabFragment()
        }
    }
}
