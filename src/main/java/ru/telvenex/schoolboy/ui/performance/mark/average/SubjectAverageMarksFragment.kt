/*
 * Shows one academic term's average marks per subject as a list, and opens detail screens from it.
 * The ViewModel comes from a Toothpick child scope under "APP_SCOPE" that binds the term id, so
 * the ViewModel can receive that id when it is injected. onViewCreated builds a delegation adapter
 * whose click callbacks navigate to subject performance, rating list or average detail, with
 * bundles whose titles depend on the term type. It then observes the ViewModel state, and render
 * replaces the adapter items for each state. A Blank state starts a load, and a Data state becomes
 * an optional rating row, a detail row and subject rows sorted by subject id.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.io.Serializable
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentSubjectAverageMarksBinding
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.Tense
import ru.telvenex.schoolboy.ui.common.extention.addDivider
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem.AverageMarkWrapperDetail
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem.EmptySubjectAverageMarks
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem.ErrorLoadingSubjectAverageMarks
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem.FutureAcademicTerm
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem.LoadingSubjectAverageMarks
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem.RatePlaceWrapper
import ru.telvenex.schoolboy.ui.performance.mark.average.RecyclerItem.SubjectAverageMarkWrapper
import ru.telvenex.schoolboy.ui.performance.mark.average.SubjectAverageMarksViewModel.SubjectAverageMarksState as State
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * Uses the fragment_subject_average_marks layout, so the view binding below binds to that inflated
 * view.
 */
class SubjectAverageMarksFragment :
    Fragment(R.layout.fragment_subject_average_marks) {

    /**
     * Assigned in onViewCreated before the state is observed, so render never touches it while it
     * is still uninitialized.
     */
    private lateinit var subjectAverageMarksAdapter: ListDelegationAdapter<List<RecyclerItem>>
    /**
     * Read from the arguments that newInstance stores. Used to initialize and reload the
     * ViewModel, bind the injection scope, and fill navigation bundles.
     */
    private val academicTermId: String by argument(ARG_ACADEMIC_TERM_ID)
    /**
     * May be null. Passed to the ViewModel and to the detail row, and never read in any other way
     * here.
     */
    private val previouslyAcademicTermsTitle: String? by argument(
        ARG_PREVIOUSLY_ACADEMIC_TERM_TITLE
    )

    private val binding: FragmentSubjectAverageMarksBinding by viewBinding(FragmentSubjectAverageMarksBinding::bind)

    /**
     * Computed once when the fragment is constructed and used as the child scope name, so the
     * scope is keyed to this fragment instance.
     */
    private val objectScopeName = getObjectScopeName(this)
    /**
     * The factory runs only when the fragment's ViewModel store has no
     * SubjectAverageMarksViewModel yet. After that the same instance is reused.
     */
    private val viewModel: SubjectAverageMarksViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // openScopes opens "APP_SCOPE", then the named child under it, and returns the
                // child.
                val scope: Scope = Toothpick.openScopes("APP_SCOPE", objectScopeName)
                if (!Toothpick.isScopeOpen(scope)) {
                    // Binds the term id as a String qualified by AcademicTermId, so injected
                    // classes in this scope can ask for it by that qualifier.
                    scope.installModules(object : Module() {
                        init {
                            bind(String::class.java)
                                .withName(AcademicTermId::class.java)
                                .toInstance(academicTermId)
                        }
                    })
                    // Closes the scope when this fragment's ViewModels are cleared, so the scope
                    // lives as long as the ViewModel.
                    scope.closeOnViewModelCleared(this@SubjectAverageMarksFragment)
                }
                // Resolves the requested ViewModel class from the child scope, so it can use the
                // binding installed above.
                return scope.getInstance(modelClass)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First access to viewModel here triggers the factory. The term id and previous title are
        // handed over before any state is observed.
        viewModel.initialize(academicTermId, previouslyAcademicTermsTitle)

        // The delegates handle subject rows, the rating row, the detail row, and the empty,
        // future, loading and error placeholders. getThree, getFour and getFive are each called
        // once, here, while the adapter is built.
        subjectAverageMarksAdapter = ListDelegationAdapter(
            subjectAverageMarkWrapperAdapterDelegate(
                { subjectAverageMark ->
                    findNavController().navigateSafe(
                        R.id.tabPerformance,
                        R.id.action_tabPerformance_to_subjectPerformanceFragment,
                        bundleOf(
                            "ACADEMIC_TERM_ID_KEY" to academicTermId,
                            "SUBJECT_KEY" to subjectAverageMark.subject,
                        )
                    )
                },
                viewModel.getThree(),
                viewModel.getFour(),
                viewModel.getFive()
            ),
            ratingPlace({ academicTerm ->
                findNavController().navigateSafe(
                    R.id.tabPerformance,
                    R.id.action_tabPerformance_to_ratingListFragment,
                    bundleOf(
                        "arg_academic_term_id" to academicTerm.id,
                        "SUBJECT_KEY" to when (academicTerm.type) {
                            // For quarter, semester and trimester a non-null title goes into the
                            // generic rate string. Otherwise the term position is formatted into a
                            // type-specific string, with 0 when the position is null. Example: a
                            // quarter with no title and position 2 gives getString(rate_chetvert,
                            // 2). If the fragment is detached, context is null and SUBJECT_KEY is
                            // stored as null.
                            AcademicTermType.QUARTER -> {
                                context?.let {
                                    if (academicTerm.title != null)
                                        getString(R.string.rate, academicTerm.title)
                                    else
                                        getStringForMark(
                                            it,
                                            R.string.rate_chetvert,
                                            academicTerm.position ?: 0
                                        )
                                }
                            }
                            AcademicTermType.SEMESTER -> {
                                context?.let {
                                    if (academicTerm.title != null)
                                        getString(R.string.rate, academicTerm.title)
                                    else
                                        getStringForMark(
                                            it,
                                            R.string.rate_half_year,
                                            academicTerm.position ?: 0
                                        )
                                }
                            }
                            AcademicTermType.TRIMESTER -> {
                                context?.let {
                                    if (academicTerm.title != null)
                                        getString(R.string.rate, academicTerm.title)
                                    else
                                        getStringForMark(
                                            it,
                                            R.string.trimestr_rate,
                                            academicTerm.position ?: 0
                                        )
                                }
                            }
                            // Year and final terms use fixed strings and ignore both title and
                            // position.
                            AcademicTermType.YEAR -> {
                                getString(R.string.rate_year)
                            }
                            AcademicTermType.FINAL -> {
                                getString(R.string.final_rate)
                            }
                        }
                    )
                )
            }),
            markAverage({ subjectAverageMark ->
                findNavController().navigateSafe(
                    R.id.tabPerformance,
                    R.id.action_tabPerformance_to_averageFragment,
                    bundleOf(
                        "SUBJECT_KEY" to when (subjectAverageMark.academicTerm.type) {
                            // Builds the detail screen title the same way as the rating row, but
                            // with the stat strings. A null context again leaves SUBJECT_KEY null.
                            AcademicTermType.QUARTER -> {
                                context?.let {
                                    if (subjectAverageMark.academicTerm.title != null)
                                        getString(R.string.stat, subjectAverageMark.academicTerm.title)
                                    else
                                        getStringForMark(
                                            it,
                                            R.string.stat_chetvert,
                                            subjectAverageMark.academicTerm.position ?: 0
                                        )
                                }
                            }
                            AcademicTermType.SEMESTER -> {
                                context?.let {
                                    if (subjectAverageMark.academicTerm.title != null)
                                        getString(R.string.stat, subjectAverageMark.academicTerm.title)
                                    else
                                        getStringForMark(
                                            it,
                                            R.string.stat_half_year,
                                            subjectAverageMark.academicTerm.position ?: 0
                                        )
                                }
                            }
                            AcademicTermType.TRIMESTER -> {
                                context?.let {
                                    if (subjectAverageMark.academicTerm.title != null)
                                        getString(R.string.stat, subjectAverageMark.academicTerm.title)
                                    else
                                        getStringForMark(
                                            it,
                                            R.string.trimestr_stat,
                                            subjectAverageMark.academicTerm.position ?: 0
                                        )
                                }
                            }
                            AcademicTermType.YEAR -> {
                                getString(R.string.stat_year)
                            }
                            AcademicTermType.FINAL -> {
                                getString(R.string.Final_stat)
                            }
                        }
                    ).apply {
                        // Expands the mark counts into single marks, highest first, stored by index
                        ArrayList<Int>()
                            .apply {
                                // If marks is null, the bundle gets only SUBJECT_KEY, with no
                                // averageMark, count or indexed entries. Example: fives=2,
                                // fours=1, all others 0 gives the list [5, 5, 4], count 3 and keys
                                // "0"→5, "1"→5, "2"→4.
                                subjectAverageMark.mark.marks?.let { marks ->
                                    repeat(marks.fives) { add(5) }
                                    repeat(marks.fours) { add(4) }
                                    repeat(marks.threes) { add(3) }
                                    repeat(marks.twos) { add(2) }
                                    repeat(marks.ones) { add(1) }
                                    // The cast throws ClassCastException if the item's runtime
                                    // type does not implement Serializable.
                                    putSerializable("averageMark", subjectAverageMark as Serializable)
                                    // count tells the receiver how many string-indexed keys from
                                    // "0" upward are present.
                                    putInt("count", size)
                                    forEachIndexed { index, i ->
                                        putInt(index.toString(), i)
                                    }
                                }
                            }
                    }
                )
            }, false),
            noSubjectAverageMarksAdapterDelegate(),
            futureAcademicTermAdapterDelegate(),
            loadingSubjectAverageMarksAdapterDelegate(),
            errorLoadingSubjectAverageMarksAdapterDelegate({
                // Retry reloads with the same term id the fragment was opened with.
                viewModel.loadSubjectAverageMarks(academicTermId)
            })
        )

        binding.subjectAverageMarksRecyclerView.apply {
            // Each adapter update swaps the whole list, and fixed size lets the RecyclerView skip
            // remeasuring itself on those updates.
            setHasFixedSize(true)
            // The divider is added only if the layout manager is a LinearLayoutManager, using its
            // orientation.
            adapter = subjectAverageMarksAdapter
            (layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
                addDivider(
                    this,
                    linearLayoutManager.orientation,
                    R.drawable.divider_list_item_subject_marks_info
                )
            }
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed and
        // redelivers the latest state to a new view.
        viewModel.subjectAverageMarksState.observe(viewLifecycleOwner, ::render)
    }

    /**
     * Maps each state to one renderer, and each renderer replaces the whole list.
     */
    private fun render(state: State) {
        when (state) {
            is State.Blank                 -> renderBlank()
            is State.LoadingProgress       -> renderLoadingProgress()
            is State.Data                  -> renderData(state)
            is State.LoadingError          -> renderLoadingError()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun renderBlank() {
        // Clears the list, then starts the load. Later states arrive through the observer, not
        // from this call.
        subjectAverageMarksAdapter.items = emptyList()
        subjectAverageMarksAdapter.notifyDataSetChanged()
        viewModel.loadSubjectAverageMarks(academicTermId)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun renderLoadingProgress() {
        // The loading placeholder replaces whatever was shown before.
        subjectAverageMarksAdapter.items = listOf(LoadingSubjectAverageMarks)
        subjectAverageMarksAdapter.notifyDataSetChanged()
    }

    /**
     * && binds tighter than ||. So the result is true for any current term, any past quarter, a
     * past trimester at position 3, or a past semester at position 2. Example: a past semester at
     * position 1 gives false, and past year and final terms also give false.
     */
    private fun isCurrentOrLastInFinished(academicTerm: AcademicTerm): Boolean =
        academicTerm.tense == Tense.CURRENT
                || academicTerm.tense == Tense.PAST && academicTerm.type == AcademicTermType.QUARTER
                || academicTerm.tense == Tense.PAST && academicTerm.position == 3 && academicTerm.type == AcademicTermType.TRIMESTER
                || academicTerm.tense == Tense.PAST && academicTerm.position == 2 && academicTerm.type == AcademicTermType.SEMESTER


    private fun renderData(state: State.Data) {
        // A null term renders nothing, and the previous items stay on screen.
        state.academicTerm?.let { academicTerm ->
            if (academicTerm.tense == Tense.FUTURE) {
                // A future term shows only its placeholder, whatever averages the state holds.
                subjectAverageMarksAdapter.swapItems(
                    listOf(FutureAcademicTerm(academicTerm))
                )
            } else {
                with(state) {
                    // An empty average list shows the empty placeholder, and no rating or detail
                    // row is built.
                    if (subjectAverageMarkList.averageMarks.isEmpty()) {
                        subjectAverageMarksAdapter.swapItems(
                            listOf(EmptySubjectAverageMarks(academicTerm))
                        )
                    } else {
                        subjectAverageMarksAdapter.swapItems(
                            mutableListOf<RecyclerItem>().apply {
                                // The rating row is always first when present, and isHideRating on
                                // the term average can suppress it.
                                if (isCurrentOrLastInFinished(academicTerm) && !averageMark.isHideRating) {
                                    add(RatePlaceWrapper(subjectAverageMarkList.userRating, academicTerm))
                                }
                                // The previous term's average is looked up by the key position
                                // minus 1 as a string. Example: position 3 gives "2", and a null
                                // position gives "0".
                                add(
                                    AverageMarkWrapperDetail(
                                        averageMark,
                                        academicTerm,
                                        viewModel.getAverageMarkForPrevious((academicTerm.position?.minus(1) ?: 0).toString()),
                                        previouslyAcademicTermsTitle
                                    )
                                )

                                // Sorting by subject id keeps row order stable whatever order the
                                // averages arrive in.
                                addAll(
                                    subjectAverageMarkList.averageMarks.sortedBy { it.subject.id }.map {
                                            SubjectAverageMarkWrapper(it, academicTerm)
                                        }
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    private fun renderLoadingError() {
        // Uses the same items setter as the other renderers, so the list is fully redrawn with one
        // error row.
        subjectAverageMarksAdapter.setItems(listOf(ErrorLoadingSubjectAverageMarks))
        subjectAverageMarksAdapter.notifyDataSetChanged()
    }

    /**
     * Formats the string resource with the integer position as its only argument.
     */
    private fun getStringForMark(context: Context, resId: Int, position: Int): String =
        context.getString(resId, position)

    companion object {
        private const val ARG_ACADEMIC_TERM_ID = "arg_academic_term_id"
        private const val ARG_PREVIOUSLY_ACADEMIC_TERM_TITLE = "arg_previously_academic_term_title"

        // Stores both values in the arguments bundle, so they survive recreation. A null previous
        // title is stored as null and read back as null.
        fun newInstance(academicTermId: String, previouslyTitleAcademicTerms: String?) =
            SubjectAverageMarksFragment().apply {
                arguments = bundleOf(
                    ARG_ACADEMIC_TERM_ID to academicTermId,
                    ARG_PREVIOUSLY_ACADEMIC_TERM_TITLE to previouslyTitleAcademicTerms
                )
            }
    }
}
