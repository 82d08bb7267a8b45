/*
 * Receives each mark list as Data and shows it at once with a blank average, then collects the
 * average mark flow and pairs every average it emits with that same list.
 */
package ru.telvenex.schoolboy.ui.performance.mark.year

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.telvenex.schoolboy.data.network.response.GetAverageMark

internal class LoadingAverageCollector(
    private val viewModel: SubjectYearMarksViewModel,
    private val secondFlow: Flow<GetAverageMark>
) :
    FlowCollector<SubjectYearMarksViewModel.SubjectYearMarksState.Data> {
    override suspend fun emit(value: SubjectYearMarksViewModel.SubjectYearMarksState.Data) {
        // Show the marks with an empty average first, then update it from the average mark flow
        viewModel._subjectYearMarksState.value = SubjectYearMarksViewModel.SubjectYearMarksState.Data(
            value.subjectYearMarkList,
            GetAverageMark(null, false, null, null, null, null)
        )
        // collect suspends this emit until the average flow completes, so the upstream mark flow
        // cannot deliver its next list before then.
        secondFlow.collect(
            AverageMarkCollector(
                viewModel,
                value
            )
        )
    }
}
