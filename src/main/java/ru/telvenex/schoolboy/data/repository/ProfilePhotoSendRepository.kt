/*
 * Uploads a profile photo or removes it through the Api, and in both cases clears the profile kept
 * by ProfileRepository.
 */
package ru.telvenex.schoolboy.data.repository

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import ru.telvenex.schoolboy.data.network.Api

class ProfilePhotoSendRepository @Inject constructor(private val api: Api, private val profileRepository: ProfileRepository) {

    suspend fun sendProfilePhoto(image: File) : Boolean {
        val file = image.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val photo = MultipartBody.Part.createFormData("photo", image.name, file)
        // Only status 200 counts as success; any other code, including other 2xx codes, returns
        // false.
        val photoLoaded =  api.photoUpload(photo).code() == 200
        if (photoLoaded) {
            // The stored profile is dropped and then loaded again, but only after a successful
            // upload.
            profileRepository.deleteProfileWithEncryptedAccessToken()
            profileRepository.loadProfile()
        }
        return photoLoaded
    }

    suspend fun removePhoto() : Boolean {
        // The profile is deleted before the request, so it is gone even when removal fails.
        profileRepository.deleteProfileWithEncryptedAccessToken()
        return api.removePhoto()
    }

}
