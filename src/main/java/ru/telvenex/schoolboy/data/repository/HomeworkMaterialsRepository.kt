/*
 * Uploads and deletes homework answer files through the API and holds the latest homework results
 * for observers. uploadAnswer wraps a file as a multipart form part, and deleteAnswer reduces the
 * response to a status-code check. loadResults replaces the state-flow value that
 * getHomeworkResultsFlow exposes without its initial null.
 */
package ru.telvenex.schoolboy.data.repository

import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.HomeworkAnswerAttachment
import ru.telvenex.schoolboy.data.network.response.HomeworkResults

private const val DATA_FORM_FIELD_NAME = "data"

private const val ALL_FILE_TYPES = "*/*"

/**
 * deleteAnswer counts only exactly 200 as success, so another 2xx code such as 204 returns false.
 */
private const val HTTP_STATUS_CODE_OK = 200

class HomeworkMaterialsRepository @Inject constructor(
    private val api: Api
) {

    private val homeworkResultsFlow = MutableStateFlow<HomeworkResults?>(null)

    suspend fun uploadAnswer(
        homeworkId: String,
        file: File,
    ): HomeworkAnswerAttachment {

        // Sent with a wildcard media type whatever the file's extension.
        val requestFile = file.asRequestBody(ALL_FILE_TYPES.toMediaTypeOrNull())

        // The part goes under the form field "data" and uses the file's own name as its filename.
        val multipartBodyPart = MultipartBody.Part.createFormData(DATA_FORM_FIELD_NAME,
            file.name,
            requestFile)

        return api.uploadAnswer(homeworkId, multipartBodyPart)
    }

    suspend fun deleteAnswer(homeworkId: String, attachmentId: Int): Boolean {

        val response = api.deleteAnswer(homeworkId, attachmentId = attachmentId)

        return response.code() == HTTP_STATUS_CODE_OK
    }

    fun getHomeworkResultsFlow(): Flow<HomeworkResults> = homeworkResultsFlow.filterNotNull()

    suspend fun loadResults(homeworkLrsId: Long) {

        // Each load overwrites the previous results; if getResults throws, the old value stays.
        homeworkResultsFlow.value = api.getResults(homeworkLrsId)
    }
}
