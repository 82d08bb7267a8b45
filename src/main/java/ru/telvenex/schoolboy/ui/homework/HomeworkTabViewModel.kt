/*
 * Drives the homework tab. A paging loader fetches homework by period through loadHomework and
 * reads a flow that zips the homework list with visibility settings, which strips hidden
 * materials, answers and teacher files. The loader's state is forwarded into homeworkViewState.
 * Each load, refresh and first-page call also starts a settings load, because zip waits until both
 * flows have a new value before it emits. changeHomeworkState reports the new homework on success
 * or the old one on failure, so the screen can roll back.
 */
package ru.telvenex.schoolboy.ui.homework

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip
import ru.telvenex.schoolboy.data.network.response.HideViewElements
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.interactor.HomeworkInteractors
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingOffsetLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingPeriodLoading
import ru.telvenex.schoolboy.util.ErrorHandler

class HomeworkTabViewModel @Inject constructor(
    private val homeworkInteractors: HomeworkInteractors,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * The last settings seen by the zip. It stays null until the first combined emission, and
     * while it is null loadHideViewElements does a full load instead of fetchOldData.
     */
    private var hideViewElements: HideViewElements? = null

    private val _homeworkViewState = MutableLiveData<ContentPagingActionState>()
    val homeworkViewState: LiveData<ContentPagingActionState> = _homeworkViewState

    private val _homeworkChangeViewState = MutableLiveData<Homework>()
    val homeworkChangeViewState: LiveData<Homework> = _homeworkChangeViewState

    private val contentPagingLoading: ContentPagingOffsetLoading<Homework> =
        ContentPagingPeriodLoading(viewModelScope, getHomeworkFlow(), false, onLoadMore = ::loadHomework)

    init {
        viewModelScope.launch {
            contentPagingLoading.state.collect {
                // postValue hands the state to the main thread. If values are posted faster than
                // the main thread handles them, only the latest is delivered.
                _homeworkViewState.postValue(it)
            }
        }
    }

    fun changeHomeworkState(oldHomework: Homework, newHomework: Homework) {
        viewModelScope.launch {
            try {
                homeworkInteractors.changeHomeworkStatus(newHomework, oldHomework)
                // The new homework is emitted only after the interactor call returns, so observers
                // see only a completed change.
                _homeworkChangeViewState.value = newHomework
            } catch (e: Throwable) {
                // On failure the old homework is emitted again, so the screen can undo its toggle.
                _homeworkChangeViewState.value = oldHomework
                errorHandler.proceed(e)
            }
        }
    }

    fun loadMoreHomework(forceLoad: Boolean) {
        contentPagingLoading.loadMore(forceLoad)
        loadHideViewElements()
    }

    private fun loadHideViewElements() {
        viewModelScope.launch {
            try {
                if (hideViewElements == null) {
                    homeworkInteractors.loadHideViewElements()
                } else {
                    homeworkInteractors.fetchOldData(hideViewElements ?: return@launch)
                }
            } catch (e: Throwable) {
                // Settings failures show up in the same paging state stream as page errors.
                _homeworkViewState.postValue(ContentPagingActionState.LoadingPageError(e))
            }
        }
    }

    fun refresh(forceLoad: Boolean) {
        contentPagingLoading.refresh(forceLoad)
        loadHideViewElements()
    }

    fun loadFirstPage() {
        contentPagingLoading.refresh(true, true)
        loadHideViewElements()
    }

    // Combines the homework list with the visibility settings and strips hidden content
    private fun getHomeworkFlow(): Flow<List<Homework>> =
        homeworkInteractors.getHomeworkActualFlow().zip(homeworkInteractors.getHideViewElementsFlow()) { list, hideViewElements ->
            this@HomeworkTabViewModel.hideViewElements = hideViewElements
            var localList = list
            // Order matters here. If materials are set to null at this step, the teacher-file step
            // below finds materials null and leaves them null.
            if (hideViewElements.hideHomeworkMaterials) {
                localList = localList.map { t -> t.copy(materials = null) }
            }
            if (hideViewElements.hideStudentFiles) {
                localList = localList.map { t -> t.copy(answers = null, hideStudentFiles = true) }
            }
            if (hideViewElements.hideTeacherFiles) {
                localList = localList.map { t ->
                    t.copy(materials = t.materials?.map { file -> file.copy(hideTeacherFiles = true) })
                }
            }
            localList
        }

    /**
     * Given to the loader as onLoadMore, which calls it with a Period. It returns Unit, so its
     * results are not passed to the loader directly.
     */
    private suspend fun loadHomework(period: Period) {
        homeworkInteractors.loadActualHomework(period)
    }
}
