/*
 * Shows one week of school schedule as a list with a date header for each day from Monday to
 * Sunday, and a placeholder for days without items. A ViewModel taken from a Toothpick scope
 * drives the screen through two LiveData streams. The week's Period sets the range title and
 * records the week start, and a paging state switches between the progress, empty, error and list
 * views. Items from the data state are grouped by day, put into weekday slots and mixed with
 * headers before they reach a delegation adapter. Buttons and pull-to-refresh ask the ViewModel
 * for another week or a reload, and back goes to the schedule tab.
 */
package ru.telvenex.schoolboy.ui.schedule.weekly

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoField
import java.util.Locale
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentWeeklyScheduleBinding
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.schedule.ScheduleItem
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemType
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class WeeklyScheduleFragment : Fragment(R.layout.fragment_weekly_schedule) {
    private val binding by viewBinding(FragmentWeeklyScheduleBinding::bind)

    /**
     * Name of the child scope under APP_ACTIVITY_SCOPE that the ViewModel factory below opens and
     * resolves from.
     */
    private val objectScopeName = getObjectScopeName(this)

    private val viewModel: WeeklyScheduleViewModel by viewModels(factoryProducer = {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The ViewModel comes from the Toothpick scope chain, not from a constructor, and
                // closeOnViewModelCleared ties closing the scope to the ViewModel being cleared,
                // guarded by the isScopeOpen check.
                val mainScope = Toothpick.openScopes("APP_ACTIVITY_SCOPE", objectScopeName)
                if (!Toothpick.isScopeOpen(mainScope)) {
                    mainScope.closeOnViewModelCleared(this@WeeklyScheduleFragment)
                }
                return mainScope.getInstance(modelClass)
            }
        }
    })

    /**
     * Set in renderData from the week's Period and used to anchor Monday when the list is built;
     * if no Period has arrived yet, the list falls back to the earliest item's week.
     */
    private var currentShowWeek: LocalDateTime? = null

    /**
     * Built once per fragment instance, so it outlives the view; renderSchedules replaces its
     * whole item list, and a tap on a lesson row navigates to that lesson.
     */
    private val scheduleAdapter = ListDelegationAdapter(
        scheduleDateDelegate(),
        dailyScheduleDelegate {
            navigateToLesson(it)
        },
        noScheduleDelegate()
    ).apply {
        items = mutableListOf<Any>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.previouslyWeekButton.setOnClickListener {
            viewModel.loadPrevWeekSchedule(true)
            // After a week change the list starts again from its top row.
            binding.scheduleRecyclerView.layoutManager?.scrollToPosition(0)
        }
        binding.nextWeekButton.setOnClickListener {
            viewModel.loadNextWeekSchedule(true)
            binding.scheduleRecyclerView.layoutManager?.scrollToPosition(0)
        }
        binding.closeWeeklyButton.setOnClickListener {
            onBackPressed()
        }
        binding.scheduleRecyclerView.adapter = scheduleAdapter
        (binding.scheduleRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.contentLoadingErrorView.setActionButtonOnClickListener {
            viewModel.refresh(true)
        }
        initRefresh()

        viewModel.scheduleViewState.observe(viewLifecycleOwner, this::render)
        viewModel.dailyScheduleState.observe(viewLifecycleOwner, this::renderSchedule)
        // The callback is bound to the view lifecycle and always consumes back, so back goes to
        // the schedule tab rather than popping this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }
    }
    private fun navigateToLesson(it: ScheduleItemLesson) {
        // The lesson id is passed under "arg_lesson_id", and the move is made from the tabSchedule
        // destination.
        navigateSafe(findNavController(), R.id.tabSchedule, R.id.action_tabSchedule_to_lessonFragment, bundleOf(
            "arg_lesson_id" to it.lessonId)
        )
    }

    private fun onBackPressed() {
        val navDirections = findNavController().findDestination(R.id.tabSchedule)
        // When the graph has no tabSchedule destination, nothing happens, and because the back
        // callback consumed the press, back does nothing.
        if (navDirections != null) {
            findNavController().navigate(navDirections.id)
        }
    }

    private fun initRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.violet)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh(true)
        }
    }

    internal fun render(contentPagingState: Period) {
        renderData(contentPagingState)
    }

    /**
     * States other than these four are ignored, so the current views stay as they are.
     */
    internal fun renderSchedule(contentPagingState: ContentPagingActionState) {
        when (contentPagingState) {
            is ContentPagingActionState.LoadingProgress -> renderLoad()
            is ContentPagingActionState.FinishProgress -> renderEmptyList()
            is ContentPagingActionState.Data<*> -> renderSchedules(
                mutableListOf<ScheduleItem>().apply {
                    // The page data is cast without a check and copied into a new list before it
                    // is laid out.
                    addAll(contentPagingState.pageData as List<ScheduleItem>)
                }
            )
            is ContentPagingActionState.LoadingPageError -> renderErrorView()
            else -> {}
        }
    }

    private fun getHomeworkListWithDatesTitles(scheduleList: List<ScheduleItem>): List<Any> {
        // Items are sorted by start time and grouped by day of year, so each group is one day in
        // time order.
        val scheduleMap = scheduleList.sortedBy {
            it.period.begin
        }.groupBy {
            it.period.begin.dayOfYear
        }

        // Each day's items go to the slot of its weekday (Monday = 0)
        val sortedScheduleList = MutableList<Any>(7) {}
        for (i in sortedScheduleList.indices)
            try {
                // Groups fewer than seven leave the later indices out of range; the exception is
                // swallowed, and slots no day fills keep the Unit placeholder set when the list
                // was created.
                sortedScheduleList[scheduleMap.values.toMutableList()[i].first().period.begin.dayOfWeek.ordinal] = scheduleMap.values.toMutableList()[i]
            } catch (_: Exception) {}

        sortedScheduleList.forEach {
            if (it is List<*>)
                // Only the last item of each day is looked at, and it is flagged lastLesson only
                // when it is a lesson.
                when ((it.last() as ScheduleItem).type) {
                    ScheduleItemType.LESSON -> {
                        (it.last() as ScheduleItemLesson).lastLesson = true
                    }
                    else -> return@forEach
                }
        }

        val emptyDays = mutableListOf<Pair<Int, LocalDateTime>>()

        // Monday of the shown week at midnight, so that the seven day dates below run Monday to
        // Sunday.
        val first = currentShowWeek?.with(ChronoField.DAY_OF_WEEK, 1L)?.toLocalDate()?.atStartOfDay() ?: scheduleMap.values.first().first().period.begin.with(ChronoField.DAY_OF_WEEK, 1L).toLocalDate().atStartOfDay()
        emptyDays.add(0 to first)

        val days = MutableList(7) {
            first.plusDays(it.toLong())
        }

        // Later days are put in front, so insertions below don't shift the indices still to be handled
        days.withIndex().forEach {
            if (it.index == 0)
                return@forEach
            // Consecutive dates always differ in day of year, even across New Year, so all indices
            // 1 to 6 are added; with index 0 added first, emptyDays ends up ordered 6, 5, …, 1, 0.
            if (it.value.dayOfYear != days[it.index - 1].dayOfYear)
                emptyDays.add(0, it.index to it.value)
        }

        emptyDays.forEach {
            // The weekday name comes from the short names array indexed Monday = 0; the today
            // label is added when the day of year matches today's.
            var formattedDate = MomentString.date(it.second) + ", " + resources.getStringArray(R.array.days_of_week_short)[it.second.dayOfWeek.value - 1]
            formattedDate += if (it.second.dayOfYear == LocalDate.now().dayOfYear)
                ", " + getString(R.string.today_calendar).lowercase(Locale.getDefault())
            else
                ""
            // Every weekday slot in the list, the last one included, gets its date header, and a
            // slot holding that day's items keeps them.
            if (it.first < sortedScheduleList.size) {
                // Example: items on Monday and Wednesday give slots [Mon, Unit, Wed, Unit, Unit,
                // Unit, Unit]; working from Sunday back, the result is 14 rows: header Mon, Mon
                // items, header Tue, NoScheduleVO, header Wed, Wed items, then a header and
                // NoScheduleVO for each of Thursday to Sunday.
                addScheduleEmptyDaily(sortedScheduleList, it.first, it.second, formattedDate)
            } else {
                sortedScheduleList[it.first] = NoScheduleVO
                sortedScheduleList.add(it.first, DailyDateVO(formattedDate))
            }
        }

        return sortedScheduleList
    }

    /**
     * A slot that already holds a header or placeholder is left alone; the Unit placeholder
     * reaches the else branch and becomes an empty day.
     */
    private fun addScheduleEmptyDaily(scheduleList: MutableList<Any>, index: Int, date: LocalDateTime, formattedDate: String) {
        when (scheduleList[index]) {
            is DailyDateVO, is NoScheduleVO -> {}
            is List<*> -> addDailyElements(scheduleList, index, date, formattedDate)
            else -> {
                replaceDailyElements(scheduleList, index, formattedDate)
            }
        }
    }

    private fun addDailyElements(scheduleList: MutableList<Any>, index: Int, date: LocalDateTime, formattedDate: String) {
        // A header goes in only when the slot's items belong to this date; otherwise the items are
        // dropped and the slot becomes an empty day.
        if ((scheduleList[index] as List<ScheduleItem>).first().period.begin.dayOfYear == date.dayOfYear)
            scheduleList.add(index, DailyDateVO(formattedDate))
        else
            replaceDailyElements(scheduleList, index, formattedDate)
    }

    private fun replaceDailyElements(scheduleList: MutableList<Any>, index: Int, formattedDate: String) {
        // The slot turns into NoScheduleVO and the header is inserted before it, so the list grows
        // by one and later indices move by one.
        scheduleList[index] = NoScheduleVO
        scheduleList.add(index, DailyDateVO(formattedDate))
    }


    private fun renderLoad() {
        // Pull-to-refresh is disabled while loading, so no second reload starts, and the progress
        // bar is the only view shown.
        binding.refreshLayout.isEnabled = false

        binding.progressBar.visibility = View.VISIBLE
        binding.emptyScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.scheduleRecyclerView.visibility = View.GONE
    }

    private fun renderEmptyList() {
        // Each render method sets all four content views, so exactly one of them is visible
        // afterwards, and it ends any refresh animation.
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false

        binding.progressBar.visibility = View.GONE
        binding.emptyScrollView.visibility = View.VISIBLE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.scheduleRecyclerView.visibility = View.GONE
    }

    private fun renderErrorView() {
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false

        binding.progressBar.visibility = View.GONE
        binding.emptyScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.VISIBLE
        binding.scheduleRecyclerView.visibility = View.GONE
    }

    private fun renderData(schedule: Period) {
        // Only the title and progress bar change here; the list views are left to renderSchedule.
        currentShowWeek = schedule.begin
        binding.progressBar.visibility = View.GONE

        binding.datesTextView.text = MomentString.dayMonthPeriod(schedule.begin, schedule.end, getString(R.string.common_period_delimiter))
    }

    private fun renderSchedules(schedule: List<ScheduleItem>) {
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false

        binding.progressBar.visibility = View.GONE
        binding.emptyScrollView.visibility = View.GONE
        binding.contentLoadingErrorScrollView.visibility = View.GONE
        binding.scheduleRecyclerView.visibility = View.VISIBLE

        // The adapter gets the header-and-day list in place of the raw items, and the whole list
        // is redrawn.
        scheduleAdapter.items = getHomeworkListWithDatesTitles(schedule)
        scheduleAdapter.notifyDataSetChanged()
    }
}
