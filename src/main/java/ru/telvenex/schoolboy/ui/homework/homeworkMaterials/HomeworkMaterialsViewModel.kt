/*
 * Drives the homework materials screen: uploading answer files, deleting them, loading results and
 * opening attachment links. Every outcome is reported through one LiveData of SendingAnswerState,
 * so the screen must tell operations apart by state type. Results come from a flow that is
 * collected from construction on, while loadResults only asks the interactor to load and reports
 * failures itself. Each upload first posts a Loading placeholder built before the request, then a
 * Success that holds both that placeholder and its filled copy, so an observer can match the new
 * answer to the earlier placeholder.
 */
package ru.telvenex.schoolboy.ui.homework.homeworkMaterials

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.telvenex.schoolboy.data.network.response.HomeworkAnswer
import ru.telvenex.schoolboy.data.network.response.HomeworkAnswerAttachment
import ru.telvenex.schoolboy.data.network.response.HomeworkResult
import ru.telvenex.schoolboy.interactor.HomeworkMaterialsInteractor
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.util.ErrorHandler

private const val EDU_TATAR_HOST = "https://learning-portal.example"

class HomeworkMaterialsViewModel @Inject constructor(
    private val homeworkMaterialsInteractor: HomeworkMaterialsInteractor,
    private val customTabsNavigator: CustomTabsNavigator,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * Shared by uploads, deletions and result loading. LiveData keeps only the latest value, so a
     * value set with postValue can be replaced before observers see it if another one follows
     * quickly.
     */
    private val _sendAnswerStateLiveData = MutableLiveData<SendingAnswerState>()
    val sendAnswerStateLiveData: LiveData<SendingAnswerState>
        get() = _sendAnswerStateLiveData

    /**
     * Taken from the interactor once, when the ViewModel is constructed.
     */
    val cookie = homeworkMaterialsInteractor.getCookies()

    init {
        // Null emissions are skipped, so only loaded results reach the screen. If the flow throws,
        // catch posts FailedGetResults and collection ends; init runs once, so no later results
        // arrive for this instance.
        homeworkMaterialsInteractor.getHomeworkResultsFlow().filterNotNull().onEach {
            _sendAnswerStateLiveData.postValue(SendingAnswerState.SuccessGetResults(it.results))
        }.catch {
            _sendAnswerStateLiveData.postValue(SendingAnswerState.FailedGetResults)
        }.launchIn(viewModelScope)
    }

    /**
     * Posts no success state itself; SuccessGetResults is posted only by the collector in init.
     */
    fun loadResults(homeworkLrsId: Long) {
        viewModelScope.launch {
            try {
                homeworkMaterialsInteractor.loadResults(homeworkLrsId)
            } catch (e: Exception) {
                _sendAnswerStateLiveData.postValue(SendingAnswerState.FailedGetResults)
                errorHandler.proceed(e)
            }
        }
    }


    fun openAttachmentFile(url: String) {
        // Links without a host are relative to the school portal
        val result = if (Uri.parse(url).host == null) {
            Uri.parse("https://ms-edu.tatar.ru" + url)
        } else {
            Uri.parse(url)
        }

        customTabsNavigator.openUrl(result.toString())
    }

    /**
     * Each file gets its own child coroutine, so uploads run at the same time and may finish in
     * any order. sendAnswerWithAttachment catches its own exceptions, so one failed file does not
     * cancel the others.
     */
    fun uploadFileAnswer(homeworkId: String, answers: List<File>) {
        viewModelScope.launch {
            answers.map { answer ->
                launch {
                    sendAnswerWithAttachment(homeworkId, answer)
                }
            }
        }
    }

    /**
     * Public and suspending, so it can also be called directly; exceptions are caught and reported
     * as FailedUploadFile instead of reaching the caller.
     */
    suspend fun sendAnswerWithAttachment(homeworkId: String,fileAnswer: File) {
        try {
            val nameFile = fileAnswer.name
            val loadingAnswer = createNewHomeworkAnswerItem(homeworkId, nameFile)

            // Values are set on the main thread so that each one is delivered, even when
            // several uploads run at once.
            withContext(Dispatchers.Main.immediate) {
                // Posted before the upload so observers see the pending answer while the request
                // runs.
                _sendAnswerStateLiveData.value = SendingAnswerState.Loading(loadingAnswer)
            }

            val attachmentAnswer = homeworkMaterialsInteractor.uploadAnswer(homeworkId, fileAnswer)

            val loadedAnswer = updateLoadingAnswerWithAttachmentInfo(loadingAnswer, attachmentAnswer)
            // Success carries both the placeholder posted in Loading and its filled copy; the two
            // differ only in createdAt, id and buttonLink.
            withContext(Dispatchers.Main.immediate) {
                _sendAnswerStateLiveData.value = SendingAnswerState.Success(
                    loadingAnswer,
                    loadedAnswer
                )
            }
        } catch (e: Exception) {
            // A failed upload leaves its Loading placeholder with no matching Success, and
            // FailedUploadFile does not say which file failed.
            _sendAnswerStateLiveData.postValue(SendingAnswerState.FailedUploadFile)
            errorHandler.proceed(e)
        }
    }

    fun deleteAnswer(homeworkId: String, attachmentId: Int) {
        viewModelScope.launch {
            try {
                // A false result and a thrown exception both post FailedUploadFile, the same state
                // uploads use. AnswerDeleted carries the attachment id so the matching entry can
                // be found.
                val isSuccess = homeworkMaterialsInteractor.deleteAnswer(homeworkId, attachmentId)

                if (isSuccess) {
                    _sendAnswerStateLiveData.postValue(SendingAnswerState.AnswerDeleted(attachmentId))
                } else {
                    _sendAnswerStateLiveData.postValue(SendingAnswerState.FailedUploadFile)
                }
            } catch (e: Exception) {
                errorHandler.proceed(e)
                _sendAnswerStateLiveData.postValue(SendingAnswerState.FailedUploadFile)
            }
        }
    }


    /**
     * The ids, dates and link stay null until the upload returns; only
     * the file name is known beforehand.
     */
    private fun createNewHomeworkAnswerItem(homeworkId: String, nameFile: String) =
        HomeworkAnswerItem(
            homeworkId = homeworkId,
            homeworkAnswer = HomeworkAnswer(
                id = null,
                materialUuid = null,
                title = nameFile,
                createdAt = null,
                updatedAt = null,
                buttonLink = null
            ),
            isDeadlineExpired = false
        )

    /**
     * createdAt is the device's local time when the upload returns, not a server value; updatedAt
     * and materialUuid stay null.
     */
    private fun updateLoadingAnswerWithAttachmentInfo(
        loadingAnswer: HomeworkAnswerItem,
        attachmentFile: HomeworkAnswerAttachment
    ) = loadingAnswer.copy(
        homeworkAnswer = loadingAnswer.homeworkAnswer.copy(
            createdAt = LocalDateTime.now(),
            id = attachmentFile.attachmentId,
            buttonLink = attachmentFile.buttonLink
        )
    )

    /**
     * In Loading, answerLoaded holds the placeholder from before the upload; in Success,
     * answerLoading is that same placeholder and answerLoaded is its filled copy.
     */
    sealed class SendingAnswerState {
        data class Loading(
            val answerLoaded : HomeworkAnswerItem
        ):SendingAnswerState()

        data class Success(
            val answerLoading : HomeworkAnswerItem,
            val answerLoaded : HomeworkAnswerItem

        ):SendingAnswerState()

        // Posted for failed uploads and for failed or refused deletions alike.
        object FailedUploadFile : SendingAnswerState()

        data class AnswerDeleted(
            val attachmentId: Int
        ) : SendingAnswerState()

        data class SuccessGetResults(
            val results:  List<HomeworkResult>
        ) : SendingAnswerState()

        object FailedGetResults : SendingAnswerState()
    }
}
