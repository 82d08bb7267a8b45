/*
 * Shows the marks for one subject in one academic term as a list, switching between blank,
 * loading, error and data views as the view model emits states. The view model is built with the
 * term id and the subject id taken from the fragment arguments, and onViewCreated starts loading,
 * sets up the toolbar and retry button, then routes every emitted state through render. For data,
 * renderData builds a SubjectPerformanceAdapter and fills it with header cards followed by the
 * mark history grouped under date titles. It rebuilds the adapter whenever averageLiveData brings
 * new threshold settings, using thresholds and target counts cached in fields. Taps on marks, the
 * rating card and the calc button open other screens through navigateSafe.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import dev.chrisbanes.insetter.applySystemWindowInsetsToPadding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.MarksToFive
import ru.telvenex.schoolboy.data.network.response.MarksToFour
import ru.telvenex.schoolboy.data.network.response.MarksToThree
import ru.telvenex.schoolboy.databinding.FragmentSubjectPerformanceBinding
import ru.telvenex.schoolboy.di.factory.viewModelsAssisted
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.di.qualifier.SubjectId
import ru.telvenex.schoolboy.domain.performance.MarkAverage
import ru.telvenex.schoolboy.domain.performance.Tense
import ru.telvenex.schoolboy.domain.subject.Subject
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.lesson.LessonMark
import ru.telvenex.schoolboy.ui.performance.mark.main_rating.RatingParams
import ru.telvenex.schoolboy.ui.performance.mark.main_rating.RatingType
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe

class SubjectPerformanceFragment : Fragment(R.layout.fragment_subject_performance) {
    /**
     * Argument keys read by the argument delegates below; a caller must put both into the fragment
     * arguments, or reading academicTermId or subject fails.
     */
    companion object {
        const val ACADEMIC_TERM_ID_KEY = "ACADEMIC_TERM_ID_KEY"
        const val SUBJECT_KEY = "SUBJECT_KEY"
    }

    private val academicTermId: String by argument(ACADEMIC_TERM_ID_KEY)
    private val subject: Subject by argument(SUBJECT_KEY)

    /**
     * Target counts cached from the last Data state; they stay at these zero values until a state
     * with non-null targets arrives, and only the settings-driven adapter rebuild reads them.
     */
    private var marksToThree: MarksToThree = MarksToThree(0,0,0)
    private var marksToFour: MarksToFour = MarksToFour(0,0)
    private var marksToFive: MarksToFive = MarksToFive(0)

    /**
     * Thresholds passed to every adapter built here; 2.5, 3.5 and 4.5 are used until
     * averageLiveData delivers settings, which then overwrite all three.
     */
    private var threeDouble: Double = 2.5
    private var fourDouble: Double = 3.5
    private var fiveDouble: Double = 4.5
    /**
     * Passed to each adapter, and every value it receives is copied back to viewModel.buttonInfo
     * by the observer in onViewCreated.
     */
    private lateinit var buttonInfo: MutableLiveData<Boolean>

    private lateinit var adapter: SubjectPerformanceAdapter

    private val binding by viewBinding(FragmentSubjectPerformanceBinding::bind)
    /**
     * The view model gets the term id and subject.id as named String bindings, so both fragment
     * arguments are read when the view model is first accessed.
     */
    private val viewModel: SubjectPerformanceViewModel by viewModelsAssisted("APP_SCOPE", getObjectScopeName()) {
        bind(String::class.java)
            .withName(AcademicTermId::class.java)
            .toInstance(academicTermId)
        bind(String::class.java)
            .withName(SubjectId::class.java)
            .toInstance(subject.id)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the state observer below, because render builds adapters that take
        // buttonInfo, and a lateinit read before this assignment throws.
        buttonInfo = MutableLiveData(viewModel.buttonInfo)
        viewModel.getAverage()
        initToolbar()
        binding.contentLoadingErrorView.setActionButtonOnClickListener {
            viewModel.refreshData()
        }
        viewModel.subjectPerformanceViewState.observe(viewLifecycleOwner, ::render)
        buttonInfo.observe(viewLifecycleOwner, Observer {
            viewModel.buttonInfo = it
        })
    }

    /**
     * The navigation icon hands back handling to the activity instead of navigating directly.
     */
    private fun initToolbar() = with(binding) {
        appToolbarBar.increaseHeightBySystemTopInset(coordinator)
        toolbar.title = subject.title
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    /**
     * Each state branch sets the visibility of every content container, so only one of them is
     * left showing after any state.
     */
    fun render(state: SubjectPerformanceViewModel.SubjectPerformanceViewState) {
        when (state) {
            is SubjectPerformanceViewModel.SubjectPerformanceViewState.Blank -> renderBlank()
            is SubjectPerformanceViewModel.SubjectPerformanceViewState.Data -> renderData(state)
            is SubjectPerformanceViewModel.SubjectPerformanceViewState.LoadingError -> renderLoadingError()
            is SubjectPerformanceViewModel.SubjectPerformanceViewState.LoadingProgress -> renderLoadingProgress()
        }
    }

    /**
     * Hides all containers and the calc button, leaving the screen empty.
     */
    private fun renderBlank() {
        binding.calc.visibility = View.GONE
        binding.emptyContentScrollView.isVisible = false
        binding.performanceRecyclerView.isVisible = false
        binding.contentLoadingErrorScrollView.isVisible = false
        binding.contentLoadingProgressBarScrollView.isVisible = false
    }

    private fun renderData(data: SubjectPerformanceViewModel.SubjectPerformanceViewState.Data) {
        // A new observer is added on every Data state. Each settings update rebuilds the adapter
        // from the cached targets and the thresholds it brings, keeps the items and the rating tap
        // of the adapter already shown and attaches the new adapter to the RecyclerView.
        viewModel.averageLiveData.observe(viewLifecycleOwner) { settingsRule ->
            settingsRule?.let {
                // On the first settings update of a screen the adapter may not be assigned yet,
                // and the isInitialized check avoids reading the lateinit field in that case.
                val shownAdapter = if (::adapter.isInitialized) adapter else null
                threeDouble = it.mark_three_from
                fourDouble = it.mark_four_from
                fiveDouble = it.mark_five_from
                adapter = SubjectPerformanceAdapter(
                    viewLifecycleOwner,
                    threeDouble,
                    fourDouble,
                    fiveDouble,
                    marksToThree,
                    marksToFour,
                    marksToFive,
                    this,
                    buttonInfo,
                    data.marksAverage!!,
                    {},
                    ::navigateToDetailMark
                )
                shownAdapter?.let { shown ->
                    adapter.items = shown.items
                    adapter.ratePlaceClickListener = shown.ratePlaceClickListener
                }
                binding.performanceRecyclerView.adapter = adapter
            }
        }

        // Built with the thresholds current at this moment, which are the defaults until settings
        // arrive, and with the targets straight from this state, even when they are null.
        adapter = SubjectPerformanceAdapter(
            viewLifecycleOwner,
            threeDouble,
            fourDouble,
            fiveDouble,
            data.marksAverage?.targets?.marksToThree,
            data.marksAverage?.targets?.marksToFour,
            data.marksAverage?.targets?.marksToFive,
            this,
            buttonInfo,
            data.marksAverage!!,
            { item ->
                navigateSafe(
                    findNavController(),
                    R.id.subjectPerformanceFragment,
                    R.id.action_subjectPerformanceFragment_to_mainRatingListFragment,
                    bundleOf(
                        "RATION_PARAMS_KEY" to RatingParams(
                            type = RatingType.SUBJECT,
                            title = getString(
                                R.string.main_rating_list__rank_in_class__subject,
                                data.subjectPerformance.subject.title
                            ),
                            classroomMarksRating = item.classroomMarksRating,
                            leaderboardPlaceText = item.leaderboardPlaceText
                        )
                    )
                )
            },
            ::navigateToDetailMark
        )
        with(binding) {
            performanceRecyclerView.adapter = adapter
            performanceRecyclerView.applySystemWindowInsetsToPadding(bottom = true)
        }
        // After the !! above, marksAverage is smart-cast to non-null; a null targets object keeps
        // the previous cached values, so MarksToFour(0,0) survives a state without targets.
        marksToThree = data.marksAverage.targets?.marksToThree ?: marksToThree
        marksToFour = data.marksAverage.targets?.marksToFour ?: marksToFour
        marksToFive = data.marksAverage.targets?.marksToFive ?: marksToFive
        // Three outcomes: null marks show the empty view; an empty list clears the adapter, shows
        // the empty view and hides calc; a non-empty list shows the cards and history.
        if (data.subjectPerformance.marks != null) {
            val markList = if (data.subjectPerformance.marks!!.isNotEmpty()) {
                // Header order is rating, motivation card, statistics, history title, then the
                // dated history from getMarkListWithDatesTitles, which needs the non-empty list
                // checked above.
                listOf(
                    ClassRoomRatingBySubjectVO(data.classroomMarksRatingBySubject),
                    MarkMotivationVO(
                        data.subjectPerformance.markAcademicTerm,
                        data.subjectPerformance.markAverage?.let { markAverage ->
                            MarkAverage(
                                markAverage.value,
                                markAverage.progress
                            )
                        },
                        data.subjectPerformance.motivationText,
                        data.academicTerm
                    ),
                    MarkStatisticsVO(data.subjectPerformance.marks!!),
                    TitleVO(getString(R.string.mark_history_title))
                ) + getMarkListWithDatesTitles(data.subjectPerformance.marks!!.map {
                    LessonMark(
                        it,
                        data.subjectPerformance.subject.title
                    )
                })
            } else {
                listOf()
            }
            val marks = ArrayList<Any>()
            marks.addAll(markList)
            // For the current term the purpose card goes in at index 2, which is valid because a
            // non-empty list starts with four header items; the result begins rating, motivation,
            // purpose, statistics, title.
            if (data.academicTerm.tense == Tense.CURRENT) {
                if (marks.isNotEmpty()) {
                    marks.add(
                        2,
                        MarkPurposeVO(
                            data.subjectPerformance.markAverage,
                            data.subjectPerformance.marks!!.size
                        )
                    )
                }
            }
            adapter.items = marks
            // The calc button is shown only for the current term with marks, and its listener
            // passes the average value and the mark count as "currentMark" and "countItems".
            if (data.subjectPerformance.marks!!.isNotEmpty()) {
                if (data.academicTerm.tense == Tense.CURRENT) {
                    binding.calc.isVisible = true
                    binding.calc.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("currentMark", data.subjectPerformance.markAverage!!.value)
                        bundle.putInt("countItems", data.subjectPerformance.marks!!.size)
                        navigateSafe(
                            findNavController(),
                            R.id.subjectPerformanceFragment,
                            R.id.action_subjectPerformanceFragment_to_calc,
                            bundle
                        )
                    }
                }
                binding.performanceRecyclerView.isVisible = true
                binding.emptyContentScrollView.isVisible = false
                binding.contentLoadingErrorScrollView.isVisible = false
                binding.contentLoadingProgressBarScrollView.isVisible = false
            } else {
                binding.calc.visibility = View.GONE
                binding.emptyContentScrollView.isGone = false
                binding.performanceRecyclerView.isGone = true
                binding.contentLoadingErrorScrollView.isVisible = false
                binding.contentLoadingProgressBarScrollView.isVisible = false
            }
            // Redraws every row after the items list was replaced on an adapter already attached
            // to the RecyclerView.
            adapter.notifyDataSetChanged()
        } else {
            binding.emptyContentScrollView.isVisible = true
            binding.performanceRecyclerView.isVisible = false
            binding.contentLoadingErrorScrollView.isVisible = false
            binding.contentLoadingProgressBarScrollView.isGone = true
        }
    }

    /**
     * Shows only the progress container and hides calc.
     */
    private fun renderLoadingProgress() {
        binding.calc.visibility = View.GONE
        binding.contentLoadingProgressBarScrollView.isVisible = true
        binding.emptyContentScrollView.isVisible = false
        binding.performanceRecyclerView.isVisible = false
        binding.contentLoadingErrorScrollView.isVisible = false
    }

    /**
     * Shows only the error container, whose action button calls refreshData from onViewCreated.
     */
    private fun renderLoadingError() {
        binding.calc.visibility = View.GONE
        binding.contentLoadingErrorScrollView.isVisible = true
        binding.contentLoadingProgressBarScrollView.isVisible = false
        binding.emptyContentScrollView.isVisible = false
        binding.performanceRecyclerView.isVisible = false
    }

    // Sorts marks newest first and inserts a date title before each group of marks from the same day.
    private fun getMarkListWithDatesTitles(markList: List<LessonMark>): List<Any> {
        // sortedByDescending compares with compareValues, where null is smaller than any value, so
        // marks without a start time end up last.
        val sourceList = markList
            .sortedByDescending { it.value?.lessonStartDateTime }
            .toMutableList<Any>()
        // The list must not be empty, since the first element seeds the first group; renderData
        // only calls this with marks present.
        val datesIndexPairList =
            mutableListOf(Pair(first = 0, second = (sourceList[0] as LessonMark).value?.lessonStartDateTime))
        sourceList.forEachIndexed { index, item ->
            item as LessonMark
            if (index != 0) {
                if (
                    item.value?.lessonStartDateTime?.dayOfYear != (sourceList[index - 1] as LessonMark)
                        .value?.lessonStartDateTime?.dayOfYear
                ) {
                    // Adding at the front keeps the pairs in descending index order, which the
                    // insertion loop below relies on.
                    datesIndexPairList.add(0, Pair(index, item.value?.lessonStartDateTime))
                }
            }
        }
        // Inserting from the highest index down keeps the lower indices valid; for days A, A, B
        // the pairs are (2,B) and (0,A), giving A, A, titleB, B and then titleA, A, A, titleB, B.
        // A missing date gives an empty title.
        datesIndexPairList.forEach { datesIndexPairs ->
            sourceList.add(
                datesIndexPairs.first,
                MarkHistoryDateTitleVO(title = datesIndexPairs.second?.let { MomentString.date(it) } ?: "")
            )
        }
        return sourceList
    }

    /**
     * Used by every adapter as the mark tap handler; the tapped LessonMark travels in the bundle
     * under "arg_mark_lesson".
     */
    fun navigateToDetailMark(lessonMark: LessonMark) {
        navigateSafe(
            findNavController(), R.id.subjectPerformanceFragment,
            R.id.show_mark_detail_action,
            bundleOf("arg_mark_lesson" to lessonMark)
        )
    }
}
