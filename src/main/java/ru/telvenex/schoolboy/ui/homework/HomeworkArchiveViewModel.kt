/*
 * Exposes the homework archive as paged UI state. A paging helper loads homework one period at a
 * time through loadHomework. It also watches a flow that pairs the archive with the hide-view
 * settings, and that flow blanks materials, answers or teacher files when a flag asks for it. The
 * helper's states are relayed into LiveData. Every refresh or load-more also requests the hide
 * settings again so that the paired flow keeps emitting.
 */
package ru.telvenex.schoolboy.ui.homework

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.HideViewElements
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.interactor.HomeworkInteractors
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingOffsetLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingPeriodLoading

class HomeworkArchiveViewModel @Inject constructor(
  private val homeworkInteractors: HomeworkInteractors,
) : ViewModel() {

  /**
   * Holds the last settings seen by the zipped flow and stays null until that flow first emits.
   * loadHideViewElements uses it to choose between a fresh load and a refetch with the cached
   * value.
   */
  private var hideViewElements: HideViewElements? = null

  private val _homeworkArchiveViewState = MutableLiveData<ContentPagingActionState>()
  val homeworkArchiveViewState: LiveData<ContentPagingActionState>
    get() = _homeworkArchiveViewState

  /**
   * getHomeworkFlow is called while the view model is being built. Its mapping lambda runs only
   * when the zipped flow is collected.
   */
  private val contentPagingLoading: ContentPagingOffsetLoading<Homework> =
    ContentPagingPeriodLoading(
      scope = viewModelScope,
      updatesFlow = getHomeworkFlow(),
      reverse = true,
      countLoadedNextPeriod = 3,
      onLoadMore = ::loadHomework,
    )

  init {
    // This collector is launched before the first refresh is requested.
    viewModelScope.launch {
      contentPagingLoading.state.collect {
        _homeworkArchiveViewState.postValue(it)
      }
    }
    contentPagingLoading.refresh(true, true)
    loadHideViewElements()
  }

  fun loadMoreHomework(forceLoad: Boolean) {
    loadHideViewElements()
    contentPagingLoading.loadMore(forceLoad)
  }

  private fun loadHideViewElements() {
    viewModelScope.launch {
      try {
        // No settings have been seen yet, so nothing is available to pass to fetchOldData.
        if (hideViewElements == null) {
          homeworkInteractors.loadHideViewElements()
        } else hideViewElements?.let {
          homeworkInteractors.fetchOldData(it)
        }
      } catch (e: Throwable) {
        // The failure is posted to the same LiveData as the paging states, so it replaces the
        // helper's latest state until the next state arrives.
        _homeworkArchiveViewState.postValue(ContentPagingActionState.LoadingPageError(e))
      }
    }
  }

  fun refresh(forceLoad: Boolean) {
    loadHideViewElements()
    contentPagingLoading.refresh(forceLoad)
  }

  /**
   * zip pairs emissions one to one. Each archive list waits for a settings value, and a surplus on
   * either side waits for a partner.
   */
  private fun getHomeworkFlow(): Flow<List<Homework>> =
    homeworkInteractors.getHomeworkArchiveFlow().zip(homeworkInteractors.getHideViewElementsFlow()) { homeworkArchive, hideViewElements ->
      this.hideViewElements = hideViewElements
      var homeworkArchiveFlow = homeworkArchive
      if (hideViewElements.hideHomeworkMaterials) {
        homeworkArchiveFlow = homeworkArchiveFlow.map { it.copy(materials = null) }
      }
      // Hiding student files both drops the answers and marks the item itself.
      if (hideViewElements.hideStudentFiles) {
        homeworkArchiveFlow = homeworkArchiveFlow.map { it.copy(answers = null, hideStudentFiles = true) }
      }
      if (hideViewElements.hideTeacherFiles) {
        // If hideHomeworkMaterials was set, materials is already null here and stays null.
        // Otherwise each file is flagged rather than removed.
        homeworkArchiveFlow = homeworkArchiveFlow.map { it.copy(materials = it.materials?.map { file -> file.copy(hideTeacherFiles = true) }) }
      }
      homeworkArchiveFlow
    }

  private suspend fun loadHomework(period: Period) {
    homeworkInteractors.loadArchiveHomework(period)
  }
}
