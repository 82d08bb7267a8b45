/*
 * Uploads and deletes homework answer files, reads homework results through
 * HomeworkMaterialsRepository, and builds a cookie string from the OAuth access token. getCookies
 * is the only member that uses OAuthRepository and returns null when it has no token; the other
 * methods pass their arguments unchanged to the materials repository, with loadResults taking a
 * homeworkLrsId and getHomeworkResultsFlow exposing the results.
 */
package ru.telvenex.schoolboy.interactor

import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.network.response.HomeworkAnswerAttachment
import ru.telvenex.schoolboy.data.network.response.HomeworkResults
import ru.telvenex.schoolboy.data.repository.HomeworkMaterialsRepository
import ru.telvenex.schoolboy.data.repository.OAuthRepository

private const val AUPD_CURRENT_ROLE_COOKIE_NAME = "aupd_current_role="
private const val AUPD_CURRENT_ROLE_VALUE = "2:1"
private const val AUPD_TOKEN_COOKIE_NAME = "aupd_token="
private const val AUTH_TOKEN_COOKIE_NAME = "auth_token="
/**
 * Placed between cookie pairs only, so the last pair gets no trailing separator.
 */
private const val COOKIE_SEPARATOR = "; "

/**
 * Interactor for uploading student homework answers.
 */
class HomeworkMaterialsInteractor @Inject constructor(
    private val homeworkMaterialsRepository: HomeworkMaterialsRepository,
    private val oAuthRepository: OAuthRepository,
) {
    /**
     * Returns cookies built from the access token, or null if access token is missing.
     */
    fun getCookies(): String? {
        val token = oAuthRepository.getAccessToken() ?: return null
        // With token abc the result is aupd_token=abc; auth_token=abc; aupd_current_role=2:1, the
        // same token under both token cookie names.
        return AUPD_TOKEN_COOKIE_NAME + token +
                COOKIE_SEPARATOR + AUTH_TOKEN_COOKIE_NAME + token +
                COOKIE_SEPARATOR + AUPD_CURRENT_ROLE_COOKIE_NAME + AUPD_CURRENT_ROLE_VALUE
    }

    /**
     * Uploads a homework answer using [homeworkId].
     */
    suspend fun uploadAnswer(homeworkId: String, file: File): HomeworkAnswerAttachment {
        return homeworkMaterialsRepository.uploadAnswer(homeworkId, file)
    }

    /**
     * Deletes a homework answer attachment.
     */
    suspend fun deleteAnswer(homeworkId: String, attachmentId: Int): Boolean {
        return homeworkMaterialsRepository.deleteAnswer(homeworkId, attachmentId)
    }

    /**
     * The element type is nullable, so collectors must handle null emissions.
     */
    fun getHomeworkResultsFlow(): Flow<HomeworkResults?> = homeworkMaterialsRepository.getHomeworkResultsFlow()

    suspend fun loadResults(homeworkLrsId: Long) = homeworkMaterialsRepository.loadResults(homeworkLrsId)
}
