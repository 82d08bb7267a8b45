/*
 * Forwards profile-photo upload and removal to the repository and returns its Boolean result
 * unchanged, so callers get the repository's success flag directly.
 */
package ru.telvenex.schoolboy.interactor

import java.io.File
import javax.inject.Inject
import ru.telvenex.schoolboy.data.repository.ProfilePhotoSendRepository

class SendProfilePhotoRequestInteractors @Inject constructor(
    private val repository: ProfilePhotoSendRepository
) {
    suspend fun sendProfilePhoto(image: File) : Boolean = repository.sendProfilePhoto(image)

    suspend fun removePhoto() : Boolean = repository.removePhoto()
}
