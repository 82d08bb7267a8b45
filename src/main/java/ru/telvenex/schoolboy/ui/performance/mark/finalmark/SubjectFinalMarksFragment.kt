/*
 * Shows a term's final marks per subject in a list, choosing between two delegate adapters
 * depending on whether the study class is a ninth class. The academic term id comes from the
 * fragment arguments and is bound into a Toothpick scope, which then builds the view model. The
 * view model's state LiveData drives render, which turns each of four states into list contents.
 * The Blank state itself asks the view model to load, so loading is started from rendering rather
 * than from onViewCreated. The Data state builds an average-mark row followed by one row per
 * subject, or a single empty-list row.
 */
package ru.telvenex.schoolboy.ui.performance.mark.finalmark

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentSubjectFinalMarksBinding
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.domain.profile.ClassType
import ru.telvenex.schoolboy.ui.common.extention.addDivider
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.util.argument
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class SubjectFinalMarksFragment : Fragment(R.layout.fragment_subject_final_marks) {

    companion object {
        private const val ARG_ACADEMIC_TERM_ID = "arg_academic_term_id"

        /**
         * The id is stored in the arguments Bundle under the same key that the academicTermId
         * delegate reads. This lets the value survive the fragment being recreated.
         */
        fun newInstance(academicTermId: String) = SubjectFinalMarksFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ACADEMIC_TERM_ID, academicTermId)
            }
        }
    }

    private val academicTermId: String by argument(ARG_ACADEMIC_TERM_ID)

    private val binding by viewBinding(FragmentSubjectFinalMarksBinding::bind)

    /**
     * This is computed once per fragment instance, so every run of the factory below opens the
     * same child scope under APP_SCOPE.
     */
    private val objectScopeName = getObjectScopeName()

    // The view model comes from a Toothpick scope that is closed together with the view model
    private val viewModel: SubjectFinalMarksViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val scope = Toothpick.openScopes("APP_SCOPE", objectScopeName)
                if (!Toothpick.isScopeOpen(scope)) {
                    scope.installModules(object : Module() {
                        init {
                            // This makes the term id injectable as a String qualified by
                            // AcademicTermId, which is how the view model learns which term to
                            // load.
                            bind(String::class.java).withName(AcademicTermId::class.java).toInstance(academicTermId)
                        }
                    })
                    scope.closeOnViewModelCleared(this@SubjectFinalMarksFragment)
                }
                // The scope builds the requested class, so its dependencies can use the term id
                // binding installed above.
                return scope.getInstance(modelClass)
            }
        }
    }

    /**
     * Both adapters share the average, empty, loading and error delegates and differ only in the
     * subject-row delegate. The error row's retry callback calls loadSubjectFinalMarks again.
     * Because the adapters are fields, they are reused when the view is recreated.
     */
    private val subjectFinalMarksAdapterForNinthClass: ListDelegationAdapter<List<RecyclerItem>> =
        ListDelegationAdapter(
            markAverage(),
            subjectFinalMarkWrapperAdapterDelegateForNinthClass(),
            noSubjectFinalMarksAdapterDelegate(),
            loadingSubjectFinalMarksAdapterDelegate(),
            errorLoadingSubjectFinalMarksAdapterDelegate { viewModel.loadSubjectFinalMarks() },
        )
    private val subjectFinalMarksAdapterForOtherClasses: ListDelegationAdapter<List<RecyclerItem>> =
        ListDelegationAdapter(
            markAverage(),
            subjectFinalMarkWrapperAdapterDelegateForOtherClasses(),
            noSubjectFinalMarksAdapterDelegate(),
            loadingSubjectFinalMarksAdapterDelegate(),
            errorLoadingSubjectFinalMarksAdapterDelegate { viewModel.loadSubjectFinalMarks() },
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subjectFinalMarksRecyclerView.apply {
            setHasFixedSize(true)
            // The list starts on the other-classes adapter. Loading, empty and error rows render
            // into whichever adapter is currently attached, and both adapters have delegates for
            // them.
            adapter = subjectFinalMarksAdapterForOtherClasses
            (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                addDivider(layoutManager.orientation, R.drawable.divider_list_item_subject_marks_info)
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // recreated view gets the latest state again when it starts observing.
        viewModel.subjectFinalMarksState.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state: SubjectFinalMarksViewModel.SubjectFinalMarksState) {
        when (state) {
            is SubjectFinalMarksViewModel.SubjectFinalMarksState.Blank -> renderBlank()
            is SubjectFinalMarksViewModel.SubjectFinalMarksState.LoadingProgress -> renderLoadingProgress()
            is SubjectFinalMarksViewModel.SubjectFinalMarksState.Data -> renderData(state)
            is SubjectFinalMarksViewModel.SubjectFinalMarksState.LoadingError -> renderLoadingError()
        }
    }

    /**
     * The list is cleared and hidden before the load request, so stale rows are not shown. Outside
     * the error row's retry, this is the only place the fragment starts a load.
     */
    private fun renderBlank() {
        with(binding.subjectFinalMarksRecyclerView) {
            visibility = View.GONE

            with(listDelegationAdapter()) {
                items = emptyList()
                notifyDataSetChanged()
            }
        }
        viewModel.loadSubjectFinalMarks()
    }

    private fun renderLoadingProgress() {
        with(binding.subjectFinalMarksRecyclerView) {
            visibility = View.VISIBLE

            with(listDelegationAdapter()) {
                // A single loading row replaces any previous contents, and notifyDataSetChanged
                // rebinds the whole list.
                items = listOf(RecyclerItem.LoadingSubjectFinalMarks)
                notifyDataSetChanged()
            }
        }
    }

    private fun renderData(state: SubjectFinalMarksViewModel.SubjectFinalMarksState.Data) {
        with(binding.subjectFinalMarksRecyclerView) {
            visibility = View.VISIBLE

            var adapter = listDelegationAdapter()
            // The list starts on the other-classes adapter, so ninth-class data switches adapters
            // once here; setting it (not swapping) drops the old adapter's views and recycled views,
            // whose view types belong to a different delegate set.
            if (state.studyClass.classType == ClassType.NINTH && adapter != subjectFinalMarksAdapterForNinthClass) {
                this.adapter = subjectFinalMarksAdapterForNinthClass
                adapter = subjectFinalMarksAdapterForNinthClass
            } else if (state.studyClass.classType != ClassType.NINTH && adapter != subjectFinalMarksAdapterForOtherClasses) {
                this.adapter = subjectFinalMarksAdapterForOtherClasses
                adapter = subjectFinalMarksAdapterForOtherClasses
            }

            // An empty subject list shows only the placeholder row, with no average row.
            if (state.subjectFinalMarkList.isEmpty()) {
                adapter.swapItems(listOf(RecyclerItem.EmptySubjectFinalMarks))
            } else {
                val items = mutableListOf<RecyclerItem>()

                // The average row always comes first. For example, three subjects give four items:
                // the average at position 0 and the subjects at positions 1 to 3.
                items.add(
                    RecyclerItem.AverageMarkWrapper(
                        mark = state.averageMark,
                        previouslyAcademicTermsTitle = null,
                    )
                )
                items.addAll(
                    state.subjectFinalMarkList.map { subjectFinalMark ->
                        RecyclerItem.SubjectFinalMarkWrapper(subjectFinalMark)
                    }
                )

                adapter.swapItems(items)
            }
        }
    }

    private fun renderLoadingError() {
        with(binding.subjectFinalMarksRecyclerView) {
            visibility = View.VISIBLE

            with(listDelegationAdapter()) {
                items = listOf(RecyclerItem.ErrorLoadingSubjectFinalMarks)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * This returns whichever of the two adapter fields is attached, so the non-data renderers
     * write into the adapter that renderData chose last.
     */
    private fun RecyclerView.listDelegationAdapter(): ListDelegationAdapter<List<RecyclerItem>> {
        return adapter as ListDelegationAdapter<List<RecyclerItem>>
    }

}
