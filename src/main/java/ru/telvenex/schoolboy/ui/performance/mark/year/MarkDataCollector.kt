package ru.telvenex.schoolboy.ui.performance.mark.year

import kotlinx.coroutines.flow.FlowCollector
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark

/**
 * Adapts raw mark lists into Data states for the downstream collector.
 */
class MarkDataCollector(private val collector: FlowCollector<SubjectYearMarksViewModel.SubjectYearMarksState.Data>,
                        private val viewModel: SubjectYearMarksViewModel) : FlowCollector<List<SubjectYearMark>> {
    // Each new mark list triggers an average mark refresh and is passed on with an empty average
    override suspend fun emit(value: List<SubjectYearMark>) {
        // Only launches a coroutine, so the emit below is not delayed by the refresh.
        viewModel.loadAverageMark()
        collector.emit(SubjectYearMarksViewModel.SubjectYearMarksState.Data(
            value,
            GetAverageMark(null, false, null, null, null, null)
        ))
    }

}
