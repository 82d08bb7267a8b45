/*
 * Pairs each emitted average mark with the mark list it was created for, publishes that pair as
 * the new Data state, then asks the view model to refresh notifications.
 */
package ru.telvenex.schoolboy.ui.performance.mark.year

import kotlinx.coroutines.flow.FlowCollector
import ru.telvenex.schoolboy.data.network.response.GetAverageMark

internal class AverageMarkCollector(
    private val viewModel: SubjectYearMarksViewModel,
    private val data: SubjectYearMarksViewModel.SubjectYearMarksState.Data
) :
    FlowCollector<GetAverageMark> {
    override suspend fun emit(value: GetAverageMark) {
        viewModel._subjectYearMarksState.value = SubjectYearMarksViewModel.SubjectYearMarksState.Data(
            data.subjectYearMarkList,
            value
        )
        viewModel.refreshNotification()
    }
}
