package ru.telvenex.schoolboy.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.interactor.SendProfilePhotoRequestInteractors
import ru.telvenex.schoolboy.util.ErrorHandler

/**
 * Uploads a new profile photo or removes the current one. Each result is published once: true when
 * the server took the change, false otherwise.
 */
class ImagePerfomanceViewModel @Inject constructor(
    private val sendProfilePhotoRequestInteractors: SendProfilePhotoRequestInteractors,
    private val ls: LocalStorage,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    private val _sendState = MutableLiveData<Boolean>()
    val sendState: LiveData<Boolean> = _sendState

    private val _removeState = MutableLiveData<Boolean>()
    val removeState: LiveData<Boolean> = _removeState

    /**
     * The profile tab keeps haveIcon true while the profile shows the default icon, so a photo is
     * there to delete only when it is false.
     */
    val hasPhoto: Boolean
        get() = !ls.haveIcon

    fun bitMapSaveToServer(image: File) {
        viewModelScope.launch {
            try {
                val sent = sendProfilePhotoRequestInteractors.sendProfilePhoto(image)
                if (sent) ls.haveIcon = false
                _sendState.value = sent
            } catch (e: Throwable) {
                _sendState.value = false
                errorHandler.proceed(e)
            }
        }
    }

    /**
     * On success the profile tab is told, through deleteState, to drop the photo on its next
     * resume.
     */
    fun removePhoto() {
        viewModelScope.launch {
            try {
                val removed = sendProfilePhotoRequestInteractors.removePhoto()
                if (removed) {
                    ls.haveIcon = true
                    ls.deleteState = true
                }
                _removeState.value = removed
            } catch (e: Throwable) {
                _removeState.value = false
                errorHandler.proceed(e)
            }
        }
    }
}
