/*
 * Turns the mark list flow into a flow of Data states: nothing runs until collect is called, and
 * each call subscribes to the source flow afresh, routing every list through MarkDataCollector.
 */
package ru.telvenex.schoolboy.ui.performance.mark.year

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark

class MarkDataFlow(private val sourceFlow: Flow<List<SubjectYearMark>>,
                   private val viewModel: SubjectYearMarksViewModel) :
    Flow<SubjectYearMarksViewModel.SubjectYearMarksState.Data> {
    override suspend fun collect(collector: FlowCollector<SubjectYearMarksViewModel.SubjectYearMarksState.Data>) {
        sourceFlow.collect(
            MarkDataCollector(
                collector,
                viewModel
            )
        )
    }
}
