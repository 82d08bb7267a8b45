/*
 * Shows one subject's year marks for an academic term in a RecyclerView, whose contents change
 * with the state the view model publishes. The term id goes from newInstance into the fragment
 * arguments, and from there into a Toothpick scope as a named String binding that the view model
 * is built from. onViewCreated sets up the adapter and starts observing. A Blank state clears the
 * list and asks the view model to load, and the loading, data and error states each replace the
 * list with matching items. The error item's retry calls the same load method.
 */
package ru.telvenex.schoolboy.ui.performance.mark.year

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentSubjectYearMarksBinding
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.di.qualifier.AcademicTermId
import ru.telvenex.schoolboy.ui.common.extention.addDivider
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.util.BundleExtractorDelegate
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class SubjectYearMarksFragment : Fragment(R.layout.fragment_subject_year_marks) {

    companion object {
        private const val ARG_ACADEMIC_TERM_ID = "arg_academic_term_id"

        fun newInstance(academicTermId : String): SubjectYearMarksFragment {
            return SubjectYearMarksFragment().apply {
                arguments = bundleOf(ARG_ACADEMIC_TERM_ID to academicTermId)
            }
        }
    }

    /**
     * Read lazily from the arguments on first access. A value of another type throws
     * ClassCastException, and a missing value fails at the cast to non-null String.
     */
    private val academicTermId : String by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(ARG_ACADEMIC_TERM_ID)
        if (result != null && result !is String) {
            throw ClassCastException("Property $ARG_ACADEMIC_TERM_ID has different class type")
        }
        result as String
    }

    private val binding by viewBinding(FragmentSubjectYearMarksBinding::bind)

    private val objectScopeName = getObjectScopeName()

    private val viewModelFactoryProducer = { object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass : Class<T>) : T {
            // openScopes returns the child scope under APP_SCOPE. The module binding and the close
            // hook are added only inside the isScopeOpen check. The bound String, named by
            // AcademicTermId, is what the view model can inject as the term id.
            return Toothpick.openScopes("APP_SCOPE", objectScopeName).apply {
                if (!Toothpick.isScopeOpen(this)) {
                    installModules(object : Module() {
                        init {
                            bind(String::class.java)
                                .withName(AcademicTermId::class.java)
                                .toInstance(academicTermId)
                        }
                    })
                    // Closes this scope when the fragment's view model is cleared, so the scope
                    // lives as long as the view model does.
                    closeOnViewModelCleared(this@SubjectYearMarksFragment)
                }
            }.getInstance(modelClass)
        }
    } }

    /**
     * The factory runs only when no view model exists yet for this fragment. Later accesses reuse
     * the stored instance, so the term id is bound once per view model.
     */
    private val viewModel : SubjectYearMarksViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer
    )

    /**
     * One delegate per item type. The error delegate's callback reloads, which is how the retry
     * reaches the view model.
     */
    private val subjectYearMarksAdapter =
        ListDelegationAdapter(markAverage(),
                              subjectYearMarkWrapperAdapterDelegate(),
                              noSubjectYearMarksAdapterDelegate(),
                              loadingSubjectYearMarksAdapterDelegate(),
                              errorLoadingSubjectYearMarksAdapterDelegate { viewModel.loadSubjectYearMarks() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subjectYearMarksRecyclerView.apply {
            setHasFixedSize(true)
            adapter = subjectYearMarksAdapter
            (layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.let {
                addDivider(it.orientation, R.drawable.divider_list_item_subject_marks_info)
            }
        }

        // Tying the observer to viewLifecycleOwner stops updates after the view is destroyed. A
        // re-created view gets the current state straight away.
        viewModel.subjectYearMarksState.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state : SubjectYearMarksViewModel.SubjectYearMarksState) {
        when(state) {
            is SubjectYearMarksViewModel.SubjectYearMarksState.Blank -> renderBlank()
            is SubjectYearMarksViewModel.SubjectYearMarksState.LoadingProgress -> renderLoadingProgress()
            is SubjectYearMarksViewModel.SubjectYearMarksState.Data -> renderData(state)
            is SubjectYearMarksViewModel.SubjectYearMarksState.LoadingError -> renderLoadingError()
        }
    }

    private fun renderBlank() {
        binding.subjectYearMarksRecyclerView.visibility = View.GONE
        subjectYearMarksAdapter.items = listOf()
        subjectYearMarksAdapter.notifyDataSetChanged()
        // The load is requested here, so observing a Blank state is what starts the first fetch.
        viewModel.loadSubjectYearMarks()
    }

    private fun renderLoadingProgress() {
        binding.subjectYearMarksRecyclerView.visibility = View.VISIBLE
        subjectYearMarksAdapter.items = listOf(RecyclerItem.LoadingSubjectYearMarks)
        subjectYearMarksAdapter.notifyDataSetChanged()
    }

    private fun renderData(state : SubjectYearMarksViewModel.SubjectYearMarksState.Data) {
        binding.subjectYearMarksRecyclerView.visibility = View.VISIBLE
        if (state.subjectYearMarkList.isEmpty()) {
            subjectYearMarksAdapter.items = listOf(RecyclerItem.EmptySubjectYearMarks)
            subjectYearMarksAdapter.notifyDataSetChanged()
        } else {
            val recyclerItems = mutableListOf<RecyclerItem>()

            // The average row is added only for a non-zero, non-null marksCount. For example, a
            // count of 0 shows just the year mark rows, while a count of 5 puts the average first.
            if (state.averageMark.marksCount != null && state.averageMark.marksCount != 0) {
                recyclerItems.add(RecyclerItem.AverageMarkWrapper(state.averageMark))
            }
            recyclerItems.addAll(state.subjectYearMarkList.map { RecyclerItem.SubjectYearMarkWrapper(it) })

            // Unlike the other render paths, the data list goes through swapItems instead of
            // assigning items and calling notifyDataSetChanged.
            subjectYearMarksAdapter.swapItems(recyclerItems)
        }
    }

    private fun renderLoadingError() {
        binding.subjectYearMarksRecyclerView.visibility = View.VISIBLE
        subjectYearMarksAdapter.items = listOf(RecyclerItem.ErrorLoadingSubjectYearMarks)
        subjectYearMarksAdapter.notifyDataSetChanged()
    }

}
