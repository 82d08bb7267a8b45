/*
 * Shows one day's school schedule under a calendar that switches between a week strip and a full
 * month, driven by ScheduleTabViewModel. Calendar taps and the today button call the view model's
 * selectDate, and its selectedDate LiveData comes back through onSelectedDateChange to redraw day
 * cells, update the month title and scroll. The state LiveData goes through render to one of four
 * renderers, each of which sets the visibility of the progress bar, error view, empty group and
 * list. The list holds an optional homework item, a title and the schedule items. The title's date
 * label and the today button depend on whether a date falls inside the first visible calendar
 * month. The Toothpick scopes opened in onCreate must exist before viewModel is first read.
 */
package ru.telvenex.schoolboy.ui.schedule

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.DeletedEventStatusResponse
import ru.telvenex.schoolboy.databinding.FragmentTabScheduleBinding
import ru.telvenex.schoolboy.di.AppActivityModule
import ru.telvenex.schoolboy.di.AppModule
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.di.hideKeyboard
import ru.telvenex.schoolboy.domain.analytics.AnalyticsEvent
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.dialog.PopupDialog
import ru.telvenex.schoolboy.ui.common.extention.add
import ru.telvenex.schoolboy.ui.common.extention.addAll
import ru.telvenex.schoolboy.ui.common.extention.clear
import ru.telvenex.schoolboy.ui.common.extention.removeAt
import ru.telvenex.schoolboy.ui.common.extention.getHomeworkStatusStateVO
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.decoration.OverlappingItemDecoration
import ru.telvenex.schoolboy.ui.event.dialog.EventDialogFragment
import ru.telvenex.schoolboy.ui.homework.dialog.HomeworkDialogFragment
import ru.telvenex.schoolboy.ui.homework.dialog.HomeworkViewModel
import ru.telvenex.schoolboy.ui.schedule.weekly.WeeklyScheduleFragment
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.Toothpick

class ScheduleTabFragment : Fragment(R.layout.fragment_tab_schedule) {

    companion object {
        /**
         * Number of months on each side of the current month. In March the calendar spans twelve
         * months back to twelve months ahead, 25 months in all.
         */
        private const val CALENDAR_AMPLITUDE = 12L
        /**
         * Used both as the fragment result key and as the boolean key inside the result bundle.
         */
        const val KEY_RESULT_EDIT_EVENT = "EDIT_EVENT"
    }

    private val binding by viewBinding(FragmentTabScheduleBinding::bind)

    /**
     * Resolved from the two named scopes, so onCreate opens APP_ACTIVITY_SCOPE before anything
     * touches this property.
     */
    private val viewModel: ScheduleTabViewModel by viewModels("APP_ACTIVITY_SCOPE", "SCHEDULE_TAB_SCOPE")

    /**
     * Built with the fragment, before any view exists. Items start as a mutable list, which
     * updateList later casts to MutableList.
     */
    private val scheduleAdapter: ListDelegationAdapter<List<Any>> = ListDelegationAdapter(
        homeworkProgressDelegate(
            ::onHomeworkStatusClicked,
            { viewModel.refreshHomeworkProgress() }
        ),
        scheduleTitleDelegate {
            // Reads dateForEvent at click time, so the dialog gets the begin date of the last
            // loaded period.
            EventDialogFragment.newInstance(dateForEvent)
                .show(childFragmentManager, "")
        },
        lessonEventDelegate(
            { navigateToLesson(it) },
            { item, view ->
                initializeDeleteEventDialog(item, view)
            },
            { navigateToEvent(it) },
            OverlappingItemDecoration()
        ),
        breakDelegate()
    ).apply { items = mutableListOf<Any>() }

    /**
     * Local copy of the view model's selected date, null until its first emission. The day binder
     * compares against it to mark the checked cell.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Month last written to the title, which the calendar scrolls back to when it expands.
     */
    private var monthForTitle: YearMonth? = null
    /**
     * Reassigned on every day bind, so it follows the clock across midnight whenever cells rebind.
     */
    private lateinit var todayDate: LocalDate
    private lateinit var weekDayTitleViews: List<CalendarTextView>
    private lateinit var todayButton: TextView
    private lateinit var calendarModeManager: CalendarModeManager
    private var popupDialog: PopupDialog? = null

    /**
     * Defaults to today and is replaced by the loaded period's begin date in renderData.
     */
    private var dateForEvent: LocalDate = LocalDate.now()


    /**
     * APP_SCOPE is opened first because openScopes makes APP_ACTIVITY_SCOPE its child, and the
     * isScopeOpen checks keep modules from being installed twice into scopes that already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Toothpick.isScopeOpen("APP_SCOPE")) {
            Toothpick.openScope("APP_SCOPE").installModules(context?.let { AppModule(it) })
        }
        if (!Toothpick.isScopeOpen("APP_ACTIVITY_SCOPE")) {
            Toothpick.openScopes("APP_SCOPE", "APP_ACTIVITY_SCOPE").installModules(
                context?.let { AppActivityModule(it) }
            )
        }
        Toothpick.inject(this, Toothpick.openScope("APP_SCOPE"))
        // The event dialog reports a saved event as a fragment result, so the schedule reloads.
        childFragmentManager.setFragmentResultListener(EventDialogFragment.KEY_EVENT_REFRESH, this) { _, _ ->
            viewModel.refreshSchedule()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard whenever IME insets become visible, then returns the insets unchanged
        // so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                // close the keyboard
                view.hideKeyboard()
            }
            insets
        }
        // The calendar, calendarModeManager and weekDayTitleViews are set up before
        // observeViewModel, because the observers use them.
        initCalendarTopBar()
        initRefresh()
        binding.scheduleRecyclerView.adapter = scheduleAdapter
        binding.errorView.setActionButtonOnClickListener {
            viewModel.refreshSchedule()
        }

        observeViewModel()
    }

    private fun navigateToLesson(it: ScheduleItemLesson) {
        findNavController().navigateSafe(
            R.id.tabSchedule,
            R.id.action_tabSchedule_to_lessonFragment,
            bundleOf("arg_lesson_id" to it.lessonId)
        )
    }

    /**
     * The whole item goes into the bundle, unlike lessons, which pass only lessonId.
     */
    private fun navigateToEvent(it: ScheduleItemLesson) {
        findNavController().navigateSafe(
            R.id.tabSchedule,
            R.id.action_tabSchedule_to_eventFragment,
            bundleOf("arg_event" to it)
        )
        // Registered again on every navigation; a newer listener for the same key replaces the
        // older one. A bundle without the boolean reads as false, and then nothing reloads.
        setFragmentResultListener(KEY_RESULT_EDIT_EVENT) { _, bundle ->
            if (bundle.getBoolean(KEY_RESULT_EDIT_EVENT)) {
                viewModel.refreshSchedule()
            }
        }
    }


    /**
     * The separator height is spacing above and below plus the line itself; with 8px spacing and a
     * 1px line that is 8*2+1 = 17px. The mode callback scrolls to the titled month when expanding
     * and back to the selected date when collapsing.
     */
    private fun initCalendarTopBar() {

        with(resources) {
            val separatorTotalHeight = getDimensionPixelSize(R.dimen.calendar_separator_vertical_spacing) * 2 +
                    getDimensionPixelSize(R.dimen.calendar_separator_height)
            val expandedBottomPadding = getDimensionPixelSize(R.dimen.calendar_expanded_bottom_padding)

            calendarModeManager = CalendarModeManager(separatorTotalHeight, expandedBottomPadding) { isExpanded ->
                if (isExpanded) {
                    monthForTitle?.let { binding.calendarView.scrollToMonth(it) }
                } else {
                    selectedDate?.let { binding.calendarView.scrollToDate(it) }
                }
            }
        }

        with(binding) {
            // Monday to Sunday matches DayOfWeek ordinals 0 to 6, which onMonthScroll uses as
            // indices. Wednesday, ordinal 2, picks wednesdayTextView.
            weekDayTitleViews = listOf(
                mondayTextView,
                tuesdayTextView,
                wednesdayTextView,
                thursdayTextView,
                fridayTextView,
                saturdayTextView,
                sundayTextView
            )

            scheduleTopBar.applySystemWindowInsetsToPadding(top = true)

            todayButton = toolbarAction.toolbarActionText
            todayButton.setText(R.string.today_calendar)
            // Goes through selectDate, so the calendar moves only when the view model re-emits the
            // date.
            todayButton.setOnClickListener { selectDate(LocalDate.now()) }
            weeklyScheduleButton.setOnClickListener { openWeeklySchedule() }
            calendarButton.setOnClickListener { toggleCalendarMode() }
            modalShadowView.setOnClickListener { toggleCalendarMode() }

            // Day width is computed from the calendar's width, and the height comes from the
            // dimension resource.
            calendarView.setDaySize(CalendarView.sizeAutoWidth(resources.getDimensionPixelSize(R.dimen.calendar_day_view_size)))

            calendarView.dayBinder = object : DayBinder<DayViewContainer> {

                override fun create(view: View) = DayViewContainer(view)
                // Days from neighbouring months are drawn grey and are never marked current or
                // checked.
                override fun bind(container: DayViewContainer, data: CalendarDay) = with(container.dayTextView) {
                    todayDate = LocalDate.now()

                    text = data.date.dayOfMonth.toString()

                    if (data.owner == DayOwner.THIS_MONTH) {
                        setTextColor(requireContext().getColorStateList(R.color.calendar_day_number_color_selector))
                    } else {
                        setTextColor(requireContext().getColor(R.color.grey))
                    }

                    isCurrent = data.date == todayDate && data.owner == DayOwner.THIS_MONTH
                    isChecked = data.date == selectedDate && data.owner == DayOwner.THIS_MONTH


                    // Taps on neighbouring-month days or on the already selected day are ignored,
                    // so they trigger no reload.
                    setOnClickListener {
                        if (data.owner == DayOwner.THIS_MONTH && data.date != selectedDate) {
                            selectDate(data.date)
                        }
                    }
                }
            }
            calendarView.monthScrollListenerFixed {
                onMonthScroll()
            }

            // The calendar range is fixed at setup and is not moved later; a date outside it is
            // not shown.
            val currentMonth = YearMonth.now()
            val firstVisibleMonth = currentMonth.minusMonths(CALENDAR_AMPLITUDE)
            val lastVisibleMonth = currentMonth.plusMonths(CALENDAR_AMPLITUDE)

            calendarView.setup(firstVisibleMonth, lastVisibleMonth, DayOfWeek.MONDAY)
        }
    }

    /**
     * If the calendar is in month mode, it collapses after a date is picked.
     */
    private fun selectDate(date: LocalDate) {
        viewModel.selectDate(date)

        if (calendarModeManager.isInMonthMode(binding.calendarView)) {
            toggleCalendarMode()
        }
    }

    /**
     * Adding the transaction to the back stack lets Back bring this tab back.
     */
    private fun openWeeklySchedule() {
        // The week takes this fragment's tag (its back stack entry's id): the nav host's FragmentNavigator
        // refuses a fragment of another tag when the week opens onto the back stack and when navigating replaces it.
        parentFragmentManager.beginTransaction()
            .replace(R.id.navHostFragment, WeeklyScheduleFragment(), tag)
            .addToBackStack(null)
            .setReorderingAllowed(true)
            .commit()
    }

    private fun toggleCalendarMode() = with(binding) {
        calendarModeManager.toggle(calendarView, calendarSeparatorView, modalShadowView)
    }

    private fun initRefresh() = with(binding.refreshLayout) {
        setColorSchemeResources(R.color.violet)
        setOnRefreshListener { viewModel.refreshSchedule() }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed and
     * added again on the next onViewCreated.
     */
    private fun observeViewModel() = with(viewModel) {
        state.observe(viewLifecycleOwner) { render(it) }
        selectedDate.observe(viewLifecycleOwner) { onSelectedDateChange(it) }

    }

    /**
     * A refresh with data to show keeps the list under the spinner, while a refresh with nothing
     * to show is drawn like a first load. A state that matches no branch changes nothing.
     */
    private fun render(state: ContentSeparateState<ScheduleTabVO>) {
        when {
            state is ContentSeparateState.Refreshing && state.data.shouldShow() -> renderRefresh()
            state is ContentSeparateState.Loading || (state is ContentSeparateState.Refreshing && !state.data.shouldShow()) -> renderLoading()
            state is ContentSeparateState.Failure -> renderFailure()
            state is ContentSeparateState.Data -> renderData(state.data)
        }
    }

    private fun renderRefresh() = with(binding) {
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = true
        scheduleRecyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        errorView.visibility = View.GONE
        groupEmptyView.visibility = View.GONE
    }

    /**
     * Rebuilds the list from scratch: optional homework item, title, then the schedule items. If
     * nothing is to be shown, the list is left empty and the empty group appears.
     */
    private fun renderData(data: ScheduleTabVO) {
        scheduleAdapter.clear()
        if (data.shouldShow()) {
            addHomeworkItemToAdapter(data.homeworkProgress, data.homeworkProgressError)

            // Items whose isEvent is null count as lessons. Five lessons plus two events give
            // lessonsCount 5 for the plural string.
            val lessonsCount = data.schedule.items.count { it is ScheduleItemLesson && (it.isEvent == null || it.isEvent == false) }

            var showDate = false

            // The date goes into the title only when the start date is not among the first visible
            // month's own days. If no month is visible, the callback never runs and showDate stays
            // false.
            isDateDisplayed(data.schedule.startDate()) {
                showDate = !it
            }

            scheduleAdapter.add(
                ScheduleTitle.fromDate(
                    data.schedule.startDate(),
                    resources.getQuantityString(R.plurals.lessons, lessonsCount, lessonsCount),
                    showDate
                )
            )
            scheduleAdapter.addAll(data.schedule.items)
        }

        scheduleAdapter.notifyDataSetChanged()
        // Returns to the top, since the list content has been replaced wholesale.
        binding.scheduleRecyclerView.scrollToPosition(0)

        if (data.shouldShow()) {
            binding.scheduleRecyclerView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.groupEmptyView.visibility = View.GONE
        } else {
            binding.groupEmptyView.visibility = View.VISIBLE
            // The listener reads dateForEvent when tapped, so it sees the value assigned at the
            // end of this method.
            binding.addEventButton.setOnClickListener {
                EventDialogFragment.newInstance(dateForEvent)
                    .show(childFragmentManager, "")
            }
            binding.progressBar.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            binding.scheduleRecyclerView.visibility = View.GONE
        }
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false

        // Stored for both the title delegate's button and the empty-state button.
        dateForEvent = data.schedule.period.begin.toLocalDate()

    }


    /**
     * An error wins over progress data, and when both are null no homework item is added.
     */
    private fun addHomeworkItemToAdapter(
        homeworkProgress: HomeworkProgress?,
        homeworkProgressError: Throwable?
    ) {
        when {
            homeworkProgressError != null ->
                scheduleAdapter.add(
                    HomeworkStatusStateVO.NoInformation(
                        getString(R.string.common_something_went_wrong)
                    )
                )

            homeworkProgress != null -> scheduleAdapter.add(
                homeworkProgress.getHomeworkStatusStateVO(
                    requireContext()
                )
            )
        }
    }

    /**
     * Clears the list so stale items don't reappear once the error view hides, and leaves
     * pull-to-refresh enabled for another try.
     */
    private fun renderFailure() = with(binding) {
        scheduleAdapter.clear()
        scheduleAdapter.notifyDataSetChanged()
        errorView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        groupEmptyView.visibility = View.GONE
        scheduleRecyclerView.visibility = View.GONE
        refreshLayout.isEnabled = true
        refreshLayout.isRefreshing = false
    }

    /**
     * Pull-to-refresh stays disabled while the full-screen progress bar is up.
     */
    private fun renderLoading() = with(binding) {
        progressBar.visibility = View.VISIBLE
        refreshLayout.isEnabled = false
        errorView.visibility = View.GONE
        groupEmptyView.visibility = View.GONE
        scheduleRecyclerView.visibility = View.GONE
    }

    /**
     * Both the old and the new cell are redrawn so the check mark moves. The scroll happens even
     * when the date is unchanged, for example on a repeated emission after the view is recreated.
     */
    internal fun onSelectedDateChange(newSelectedDate: LocalDate) {
        if (selectedDate != newSelectedDate) {
            val oldDate = selectedDate
            selectedDate = newSelectedDate
            oldDate?.let { binding.calendarView.notifyDateChanged(it) }
            binding.calendarView.notifyDateChanged(newSelectedDate)
            updateMonthTitle()
        }
        binding.calendarView.scrollToDate(newSelectedDate)
    }

    /**
     * Skipped while the mode manager animates. The today button shows only when today is not among
     * the visible month's own days, and that weekday's header is highlighted only when it is.
     */
    private fun onMonthScroll() {
        if (calendarModeManager.isAnimating) return
        updateMonthTitle()

        isDateDisplayed(todayDate) { isInMonth ->
            todayButton.visibility = if (!isInMonth) View.VISIBLE else View.GONE
            weekDayTitleViews[todayDate.dayOfWeek.ordinal].isCurrent = isInMonth
        }

        updateScheduleTitleItem()
    }

    /**
     * Replaces the first ScheduleTitle with a copy whose shouldShowDate is the opposite of the
     * selected date's visibility. With 15 March selected and April scrolled into view, the title
     * starts showing its date.
     */
    private fun updateScheduleTitleItem() {
        val triggerDate = selectedDate
        triggerDate ?: return

        isDateDisplayed(triggerDate) { isInMonth ->

            val scheduleTitle = scheduleAdapter.items.orEmpty()
                .filterIsInstance<ScheduleTitle>()
                .firstOrNull()

            if (scheduleTitle != null) {
                val titleIndex = scheduleAdapter.items.orEmpty().indexOf(scheduleTitle)
                scheduleAdapter.removeAt(titleIndex)
                scheduleAdapter.add(
                    titleIndex,
                    scheduleTitle.copy(shouldShowDate = !isInMonth)
                )
                scheduleAdapter.notifyItemChanged(titleIndex)
            }
        }
    }

    /**
     * The block runs only when the calendar reports a first visible month, so callers get no
     * answer rather than false.
     */
    private fun isDateDisplayed(date: LocalDate, block: (Boolean) -> Unit) {
        val firstCalendarMonth = binding.calendarView.findFirstVisibleMonthFixed()

        firstCalendarMonth?.let {
            val isInMonth = isInMonthDays(date, firstCalendarMonth)
            block(isInMonth)
        }
    }

    /**
     * Only the month's own days count, so a date that appears only as a greyed trailing or leading
     * cell is treated as not displayed.
     */
    private fun isInMonthDays(
        date: LocalDate,
        calendarMonth: CalendarMonth
    ) = calendarMonth.weekDays
        .flatten()
        .any { it.owner == DayOwner.THIS_MONTH && it.date == date }


    /**
     * In month mode the title follows the visible month. Otherwise it prefers the selected date's
     * month, then today's month, then the visible month, depending on which is among the visible
     * days. With 30 April selected and visible in week mode, the title is April.
     */
    private fun updateMonthTitle() {
        val selectedDate = selectedDate
        val yearMonth = binding.calendarView.findFirstVisibleMonthFixed()

        if (selectedDate == null || yearMonth == null) return

        val monthYear =
            when {
                calendarModeManager.isInMonthMode(binding.calendarView) -> yearMonth.yearMonth

                isInMonthDays(selectedDate, yearMonth) -> {
                    YearMonth.from(selectedDate)
                }

                else -> {
                    if (isInMonthDays(todayDate, yearMonth)) {
                        YearMonth.from(todayDate)
                    } else {
                        yearMonth.yearMonth
                    }
                }

            }
        binding.monthTitleTextView.text = MomentString.month(monthYear)
        monthForTitle = monthYear
    }

    /**
     * The analytics event is sent for every status, including those that open nothing.
     */
    private fun onHomeworkStatusClicked(status: HomeworkStatusStateVO) {
        AnalyticsEvent.ScheduleEvent.HomeworkWidget.Clicked().send()
        when (status) {
            is HomeworkStatusStateVO.NotStarted,
            is HomeworkStatusStateVO.InProgress,
            is HomeworkStatusStateVO.Completed -> {
                selectedDate?.let {
                    HomeworkDialogFragment
                        .newInstance(HomeworkViewModel.HomeworkFilter.DayHomework(it))
                        .show(childFragmentManager, "")
                }
            }

            is HomeworkStatusStateVO.More -> {
                // Starts the filter the day after the selected date, so 10 May gives homework from
                // 11 May. When no date is selected yet, neither dialog opens.
                selectedDate?.let {
                    HomeworkDialogFragment
                        .newInstance(
                            HomeworkViewModel.HomeworkFilter.AllNotCompletedHomework(
                                it.plusDays(
                                    1
                                )
                            )
                        )
                        .show(childFragmentManager, "")
                }
            }

            is HomeworkStatusStateVO.NoMore -> {
            } // do nothing

            is HomeworkStatusStateVO.NoInformation -> {
            } // do nothing
        }
    }

    /**
     * A deletion reported by the popup callback and one reported by the view model's LiveData both
     * go through updateList.
     */
    private fun initializeDeleteEventDialog(item: ScheduleItemLesson, view: View) {
        popupDialog = PopupDialog(requireContext(), item, view, viewLifecycleOwner) { deleteEvent ->
            updateList(deleteEvent)
        }
        viewModel.deleteEventLiveData.observe(viewLifecycleOwner) { deleteEvent ->
            updateList(deleteEvent)
        }
    }

    /**
     * A null response is ignored. Matching items are removed by event id, and the adapter is
     * notified only when at least one was removed.
     */
    internal fun updateList(deleteEvent: DeletedEventStatusResponse?) {

        deleteEvent?.let {
            val items = scheduleAdapter.items as MutableList<Any>
            if (items.removeIf { item -> item is ScheduleItemLesson && item.lessonId == deleteEvent.idEvent }) {
                scheduleAdapter.items = items

                scheduleAdapter.notifyDataSetChanged()
            }
        }
    }
}
