/*
 * Shows a paged list of archived homework grouped by date. A view model supplies
 * ContentPagingActionState values, and each one either switches the screen between loading, empty,
 * error and content modes or edits the list. The view model is resolved from a Toothpick scope
 * opened under the activity scope. Pull-to-refresh, the error buttons and scrolling near the end
 * call back into it to refresh or load more. Adapter items mix Homework objects, date separators
 * and one loading or error footer. Footers are changed by copying the adapter list, editing the
 * copy, setting it back and notifying the exact position.
 */
package ru.telvenex.schoolboy.ui.homework

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import java.time.LocalDateTime
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentHomeworkArchiveBinding
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.stickyheaders.StickyHeaderLinearLayoutManager
import ru.telvenex.schoolboy.ui.lesson.LessonCollections
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * Фрагмент с архивом домашних работ
 */
class HomeworkArchiveFragment : Fragment(R.layout.fragment_homework_archive) {

    private val binding by viewBinding(FragmentHomeworkArchiveBinding::bind)

    /**
     * Built at field initialisation, but its lambdas only read viewModel when clicked, after the
     * fragment is attached. The error footer's button passes true to loadMoreHomework, while the
     * scroll listener passes false.
     */
    private val homeworkArchiveAdapter: HomeworkArchiveAdapter =
        HomeworkArchiveAdapter(
            onErrorButtonClick = {
                viewModel.loadMoreHomework(true)
            },
            onHomeworkClick = ::navigateToHomeworkMaterials
        ).apply {
            // Starts with an empty list, so the first state can edit or replace the items before
            // any data has arrived.
            setItems(emptyList())
        }

    private val viewModel by viewModels<HomeworkArchiveViewModel>(factoryProducer = {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Opens the homework archive scope as a child of APP_ACTIVITY_SCOPE, or reuses it
                // if it is already open, so the view model gets its dependencies from both scopes.
                val scope = Toothpick.openScopes(
                    "APP_ACTIVITY_SCOPE",
                    "HOMEWORK_ARCHIVE_SCOPE"
                )
                if (!Toothpick.isScopeOpen(scope)) {
                    scope.closeOnViewModelCleared(this@HomeworkArchiveFragment)
                }

                // The view model instance is built by the scope's injector, not constructed here.
                return scope.getInstance(modelClass)
            }
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        with(binding) {
            // A manual refresh passes true, the same value used by the error view's button and by
            // a positive answer result.
            refreshLayout.setOnRefreshListener {
                viewModel.refresh(true)
            }
            homeworkRecyclerView.adapter = homeworkArchiveAdapter
            homeworkRecyclerView.applySystemWindowInsetsToPadding(bottom = true)
            contentLoadingErrorView.setActionButtonOnClickListener {
                viewModel.refresh(true)
            }
            homeworkRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Read once when the listener is created, so the RecyclerView must already have a
                // StickyHeaderLinearLayoutManager from the layout; any other manager makes this
                // cast throw.
                private val layoutManager =
                    homeworkRecyclerView.layoutManager as StickyHeaderLinearLayoutManager
                private val loadingOffset = 3

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // With 20 items and an offset of 3, more loading is requested once position 17
                    // or later is fully visible. The check runs on every scroll callback past that
                    // point, so repeated calls reach the view model.
                    val isLoadMoreNeeded = layoutManager.findLastCompletelyVisibleItemPosition() >=
                            layoutManager.itemCount - loadingOffset
                    if (isLoadMoreNeeded) {
                        viewModel.loadMoreHomework(false)
                    }
                }
            })
        }

        // Bound to the view lifecycle, so states stop arriving when the view is destroyed, even
        // while the fragment itself is kept.
        viewModel.homeworkArchiveViewState.observe(viewLifecycleOwner, ::render)
    }

    private fun initToolbar() {
        with(binding) {
            appToolbarBar.increaseHeightBySystemTopInset(coordinator)
            toolbar.apply {
                title = getString(R.string.homework_archive)
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    /**
     * Data is cast to List<Homework> without a check. States not listed here leave the screen
     * unchanged.
     */
    private fun render(state: ContentPagingActionState) {
        when (state) {
            is ContentPagingActionState.LoadingProgress -> renderLoad()
            is ContentPagingActionState.EmptyProgress -> renderEmptyList()
            is ContentPagingActionState.Data<*> -> renderData(state.allData as List<Homework>)

            is ContentPagingActionState.LoadingPageProgress -> addLoadingItem()
            is ContentPagingActionState.LoadingPageError -> addErrorItem()
            is ContentPagingActionState.FinishProgress -> removeLoadingItem()

            is ContentPagingActionState.LoadingError -> renderErrorView()
            else -> {}
        }
    }

    /**
     * Отобразить загрузку
     */
    private fun renderLoad() {
        with(binding) {
            refreshLayout.apply {
                // Pull-to-refresh is disabled during the full-screen load, so a refresh gesture
                // cannot start on top of it.
                isEnabled = false
                isRefreshing = false
            }
            progressBar.visibility = View.VISIBLE
            emptyScrollView.visibility = View.GONE
            contentLoadingErrorScrollView.visibility = View.GONE
            homeworkRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Показать, что список с архивом домашних работ пуст
     */
    private fun renderEmptyList() {
        with(binding) {
            refreshLayout.apply {
                isEnabled = true
                isRefreshing = false
            }
            progressBar.visibility = View.GONE
            emptyScrollView.visibility = View.VISIBLE
            contentLoadingErrorScrollView.visibility = View.GONE
            homeworkRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Отобразить данные
     */
    private fun renderData(homeworkList: List<Homework>) {
        with(binding) {
            // Drops the loading footer first. If the new data is empty, the current items are kept
            // without that footer.
            removeLoadingItem()
            refreshLayout.apply {
                isEnabled = true
                isRefreshing = false
            }
            progressBar.visibility = View.GONE
            emptyScrollView.visibility = View.GONE
            contentLoadingErrorScrollView.visibility = View.GONE
            homeworkRecyclerView.visibility = View.VISIBLE
            // An empty Data list keeps the previous rows instead of clearing them.
            if (homeworkList.isNotEmpty()) {
                homeworkArchiveAdapter.setItems(getHomeworkListWithDatesTitles(homeworkList))
            }
            // A full rebind is needed because setItems swapped the whole list, and separator
            // positions may have moved.
            homeworkArchiveAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Добавить пунктир загрузки в конец списка
     */
    private fun addLoadingItem() {
        // Removes the error footer first, so the error and loading footers never show together.
        removeErrorItem()
        renderContent()
        val oldViewObjects = homeworkArchiveAdapter.items.orEmpty().toMutableList()

        // Repeated page-loading states add no second footer.
        if (!oldViewObjects.contains(LoadingVO)) {
            oldViewObjects.add(LoadingVO)
            homeworkArchiveAdapter.setItems(oldViewObjects)
            homeworkArchiveAdapter.notifyItemInserted(oldViewObjects.lastIndex)
        }
    }

    /**
     * Удалить пунктир загрузки
     */
    private fun removeLoadingItem() {
        val oldViewObjects = homeworkArchiveAdapter.items.orEmpty().toMutableList()
        // The index is read before removal and is the position passed to notifyItemRemoved.
        oldViewObjects.firstOrNull { item -> item is LoadingVO }?.let { loading ->
            val loadingIndex = oldViewObjects.indexOf(loading)
            oldViewObjects.removeAt(loadingIndex)
            homeworkArchiveAdapter.setItems(oldViewObjects)
            homeworkArchiveAdapter.notifyItemRemoved(loadingIndex)
        }
    }

    /**
     * Добавить сообщение об ошибке в конец списка архива домашних работ
     */
    private fun addErrorItem() {
        renderContent()
        val oldViewObjects = homeworkArchiveAdapter.items.orEmpty().toMutableList()

        // Only one error footer is added, however many page errors arrive.
        if (oldViewObjects.firstOrNull { item -> item is ErrorVO } == null) {
            oldViewObjects.add(ErrorVO)
            homeworkArchiveAdapter.setItems(oldViewObjects)
            homeworkArchiveAdapter.notifyItemInserted(oldViewObjects.lastIndex)
        }
    }

    /**
     * Удалить сообщение об ошибке
     */
    private fun removeErrorItem() {
        val oldViewObjects = homeworkArchiveAdapter.items.orEmpty().toMutableList()
        oldViewObjects.firstOrNull { item -> item is ErrorVO }?.let { error ->
            val errorIndex = oldViewObjects.indexOf(error)
            oldViewObjects.removeAt(errorIndex)
            homeworkArchiveAdapter.setItems(oldViewObjects)
            homeworkArchiveAdapter.notifyItemRemoved(errorIndex)
        }
    }

    /**
     * Показать, что произошла ошибка при загрузке
     */
    private fun renderErrorView() {
        with(binding) {
            refreshLayout.apply {
                isEnabled = true
                isRefreshing = false
            }
            progressBar.visibility = View.GONE
            emptyScrollView.visibility = View.GONE
            contentLoadingErrorScrollView.visibility = View.VISIBLE
            homeworkRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Отобразить контент
     */
    private fun renderContent() = with(binding) {
        refreshLayout.apply {
            isEnabled = true
            isRefreshing = false
        }
        progressBar.visibility = View.GONE
        emptyScrollView.visibility = View.GONE
        contentLoadingErrorScrollView.visibility = View.GONE
        homeworkRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Добавить разделители "дата, день недели" в список с архивом домашних работ
     */
    private fun getHomeworkListWithDatesTitles(homeworkList: List<Homework>): List<Any> {
        // Sorts newest first by deadline, falling back to createdAt and then updatedAt. Items with
        // none of these dates sort last, and the loops below treat them as now.
        if (homeworkList.isEmpty()) return emptyList()
        val list = homeworkList.sortedByDescending {
            it.deadline ?: it.createdAt ?: it.updatedAt
        }.toMutableList<Any>()

        // The first group always gets a separator at index 0, dated by the first item after
        // sorting.
        val daysIndicesTitles =
            arrayListOf<Pair<Int, LocalDateTime>>(Pair(0, (list[0] as Homework).run {
                deadline ?: createdAt ?: updatedAt ?: LocalDateTime.now()
            }))

        for (i in list.indices) {
            val t = (list[i] as Homework).run { deadline ?: createdAt ?: updatedAt ?: LocalDateTime.now() }
            val t1 = if (i != 0) (list[i - 1] as Homework).run {
                deadline ?: createdAt ?: updatedAt ?: LocalDateTime.now()
            } else LocalDateTime.now()
            // Starts a new group whenever the day of year differs from the previous item's.
            if (i != 0 && t.dayOfYear != t1.dayOfYear) {
                // Новые индексы в начало, чтобы разделители вставлялись с конца и не сдвигали индексы
                daysIndicesTitles.add(0, Pair(i, t))
            }
        }

        // Example: dates 12 Mar, 12 Mar, 10 Mar give the pairs (2, 10 Mar) and (0, 12 Mar).
        // Inserting at 2 first and then at 0 yields separator, homework, homework, separator,
        // homework. Inserting in ascending order would shift the later indices.
        for (t in daysIndicesTitles) {
            val dataSeparator =
                "${MomentString.date(t.second)}, ${resources.getStringArray(R.array.days_of_week_short)[t.second.dayOfWeek.value - 1]}"
            list.add(t.first, HomeworkDateSeparatorVO(dataSeparator))
        }

        return list
    }

    private fun navigateToHomeworkMaterials(homework: Homework, lessonCollections: LessonCollections) {
        // Passes the homework and its lesson collections as arguments. The navigation goes through
        // navigateSafe with the archive fragment's id.
        findNavController().navigateSafe(
            R.id.homeworkArchiveFragment,
            R.id.action_homeworkArchiveFragment_to_homeworkMaterialsFragment,
            bundleOf(
                "arg_homework" to homework,
                "arg_homework_theme" to lessonCollections
            )
        )
        // Registered after each navigation. A listener set again for the same key replaces the
        // earlier one, so only one stays active.
        handleHomeworkAnswersResult()
    }

    private fun handleHomeworkAnswersResult() {
        // A bundle without the boolean key reads as false and triggers nothing. Only a true result
        // refreshes the archive.
        setFragmentResultListener("HOMEWORK_ANSWERS_FRAGMENT_RESULT_KEY") { _, bundle ->
            val result = bundle.getBoolean("HOMEWORK_ANSWERS_BUNDLE_KEY")

            if (result) {
                viewModel.refresh(true)
            }
        }
    }

}
