/*
 * Drives the lesson screen by combining the lesson, academic-term and hide-settings flows into a
 * LessonVO, removing or marking hidden materials and files, and publishing load states through
 * LiveData. ContentLoading owns the loading lifecycle: it reads from updatesFlow and calls
 * refreshInternal on load and refresh. The init block starts forwarding its states into _state and
 * then triggers the first load. A homework status change patches the current Data state in place
 * instead of reloading.
 */
package ru.telvenex.schoolboy.ui.lesson

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.di.qualifier.LessonId
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.interactor.AcademicTermInteractors
import ru.telvenex.schoolboy.interactor.HomeworkInteractors
import ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor
import ru.telvenex.schoolboy.interactor.LessonInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates
import ru.telvenex.schoolboy.util.ErrorHandler

class LessonViewModel @Inject constructor(
    @LessonId private val lessonId: String,
    private val lessonInteractors: LessonInteractors,
    private val academicTermInteractors: AcademicTermInteractors,
    private val homeworkInteractors: HomeworkInteractors,
    private val customTabsNavigator: CustomTabsNavigator,
    homeworkMaterialsInteractor: HomeworkMaterialsInteractor,
    private val errorHandler: ErrorHandler,
) : ViewModel() {

    private val _state: MutableLiveData<ContentSeparateState<LessonVO>> = MutableLiveData()

    private val contentLoading = ContentLoading(viewModelScope, updatesFlow(), ::refreshInternal)

    /**
     * Read once when the view model is built and never refreshed afterwards; it may be null.
     */
    val cookie: String? = homeworkMaterialsInteractor.getCookies()

    val state: LiveData<ContentSeparateState<LessonVO>>
        get() = _state

    init {
        viewModelScope.launch {
            // The collector is launched before load() is called, so states produced by that load
            // have a collector to reach _state.
            contentLoading.state.toSeparateStates().collect(_state::setValue)
        }
        contentLoading.load()
    }

    fun changeHomeworkStatus(homework: Homework, completed: Boolean, note: String?) {
        viewModelScope.launch {
            try {
                // The status returned by the interactor, not the requested `completed`, is written
                // into the state.
                val newStatus = homeworkInteractors.changeHomeworkStatus(homework, completed, note)
                updateState(homework.copy(completed = newStatus))
            } catch (throwable: Throwable) {
                // On failure the error goes to errorHandler and the shown state is left as it was.
                errorHandler.proceed(throwable)
            }
        }
    }

    fun refresh() = contentLoading.refresh()

    private fun updatesFlow(): Flow<LessonVO> {
        val lessonFlow = lessonInteractors.getLessonFlow(lessonId)
        val academicTermsFlow = academicTermInteractors.getAcademicTermsFlow()
        val hideViewElementsFlow = homeworkInteractors.getHideViewElementsFlow()
        // combine emits only after each of the three flows has emitted at least once, and then
        // again on every later emission from any of them.
        return combine(lessonFlow, academicTermsFlow, hideViewElementsFlow) { lesson, academicTerms, hideElements ->
            var lastVersionLesson = lesson
            // The flags are applied in sequence, each copy building on the previous one. With
            // hideStudentFiles and hideTeacherFiles both set, every homework loses its answers,
            // gets hideStudentFiles = true, and has each of its materials marked hideTeacherFiles.
            // If hideHomeworkMaterials is also set, the materials are already null, so nothing is
            // left to mark.
            with(hideElements) {
                if (hideLessonMaterials) {
                    lastVersionLesson = lastVersionLesson.copy(materials = null)
                }
                if (hideHomeworkMaterials) {
                    lastVersionLesson = lastVersionLesson.copy(homeworks = lastVersionLesson.homeworks?.map { it.copy(materials = null) })
                }
                if (hideStudentFiles) {
                    lastVersionLesson = lastVersionLesson.copy(homeworks = lastVersionLesson.homeworks?.map { it.copy(answers = null, hideStudentFiles = true) })
                }
                if (hideTeacherFiles) {
                    lastVersionLesson = lastVersionLesson.copy(
                        homeworks = lastVersionLesson.homeworks?.map { homework ->
                            homework.copy(materials = homework.materials?.map { fileMark -> fileMark.copy(hideTeacherFiles = true) })
                        }
                    )
                }
            }
            LessonVO(
                lastVersionLesson,
                academicTerms.currentOrLastPast(),
            )
        }
    }

    private suspend fun refreshInternal() {
        lessonInteractors.refreshLesson(lessonId)
        // Academic terms are fetched only for the QUARTER type and only when they are not already
        // cached.
        academicTermInteractors.refreshAcademicTermsIfNotCached(AcademicTermType.QUARTER)
        homeworkInteractors.loadHideViewElements()
    }

    private fun updateState(homework: Homework) {
        val localState = state.value
        // Only a Data state is patched; in any other state the update is dropped.
        if (localState is ContentSeparateState.Data) {
            val lesson = localState.data.lesson
            _state.value = localState.copy(
                localState.data.copy(
                    lesson = lesson.copy(homeworks = lesson.updatedHomeworks(homework))
                )
            )
        }
    }

    /**
     * Returns null when the lesson has no homeworks. For a homework whose id matches, only its
     * completed flag is copied; every other field keeps its current value.
     */
    private fun Lesson.updatedHomeworks(homework: Homework): List<Homework>? {
        return homeworks
            ?.map {
                if (it.id == homework.id) {
                    it.copy(completed = homework.completed)
                } else {
                    it
                }
            }
    }

    fun openAttachmentFile(url: String) {
        customTabsNavigator.openUrl(url)
    }

}
