/*
 * Builds the mark change history screen's grid items from the interactor's flow and exposes them
 * as LiveData. Collection starts in init, while loadHistoryMark stores the row width and asks the
 * interactor to load, so the data arrives through the flow rather than from that call. Each
 * emission becomes marks with arrows between neighbours in a row, and placeholders around a row
 * when the width is odd.
 */
package ru.telvenex.schoolboy.ui.lesson.markDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.telvenex.schoolboy.data.network.response.MarkLessonResponse
import ru.telvenex.schoolboy.interactor.ChangeHistoryMarksInteractor
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.util.ErrorHandler

class MarkDetailViewModel @Inject constructor(
    private val changeHistoryMarksInteractor: ChangeHistoryMarksInteractor,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * Starts as Loading and is written with postValue, so updates may come from any thread.
     */
    private val _markDetailStateViewLiveData =
        MutableLiveData<MarkDetailStateView>(MarkDetailStateView.Loading)
    val markDetailStateViewLiveData: LiveData<MarkDetailStateView> = _markDetailStateViewLiveData
    /**
     * Marks per row, set by loadHistoryMark and read on every emission; it must be positive before
     * the flow emits, since the layout takes remainders by it.
     */
    private var widthOneLine: Int = 0

    init {
        changeHistoryMarksInteractor.changeHistoryMarksFlow
            .onEach { historyMarks ->
                val data = mutableListOf<RecyclerItem>()
                historyMarks.forEachIndexed { index, markLesson ->
                    val element = index + 1
                    data.add(MarkInHistory(markLesson = markLesson))
                    // Arrows link marks inside a row; at a row end or the last mark,
                    // rows of odd width are padded with placeholders
                    if (index < historyMarks.size - 1 && element % widthOneLine != 0) {
                        data.add(ArrowHistory)
                    } else if (widthOneLine % 2 != 0) {
                        // With widthOneLine 3 and three marks, the row is M A M A M (5 items);
                        // inserting at the row start 5 - (2 * 2 + 1) = 0 and appending gives P M A M A M P.
                        data.add(data.size - (2 * (index % widthOneLine) + 1), MarkInHistoryPlaceholder)
                        data.add(MarkInHistoryPlaceholder)
                    }
                }
                _markDetailStateViewLiveData.postValue(MarkDetailStateView.DataSuccess(historyMarks = data.toList()))
            }
            .catch { throwable ->
                errorHandler.proceed(throwable)
                _markDetailStateViewLiveData.postValue(MarkDetailStateView.DataError(throwable = throwable))
            }
            .launchIn(viewModelScope)
    }

    fun loadHistoryMark(markId: Long, widthOneLine: Int) {
        this.widthOneLine = widthOneLine
        // Only failures of the load call itself are caught here; its results come through the flow
        // collected in init.
        viewModelScope.launch {
            try {
                changeHistoryMarksInteractor.loadChangeHistoryMarks(markId = markId)
            } catch (t: Throwable) {
                errorHandler.proceed(t)
                _markDetailStateViewLiveData.postValue(MarkDetailStateView.DataError(throwable = t))
            }
        }
    }

    sealed class MarkDetailStateView {
        object Loading : MarkDetailStateView()
        data class DataError(val throwable: Throwable) : MarkDetailStateView()
        data class DataSuccess(val historyMarks: List<RecyclerItem>) : MarkDetailStateView()
    }
}
