/*
 * Runs the VK account disconnect for the external account sheet on viewModelScope.
 */
package ru.telvenex.schoolboy.ui.profile.externalAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.interactor.VkIdInteractor
import ru.telvenex.schoolboy.util.ErrorHandler

/**
 * Логика для внешней авторизации
 */
class ExternalAccountViewModel @Inject constructor(
    private val vkIdInteractor: VkIdInteractor,
    private val errorHandler: ErrorHandler
) : ViewModel() {

    /**
     * Отвязка VK-аккаунта пользователя
     */
    fun disconnectVkUser() {
        viewModelScope.launch {
            try {
                vkIdInteractor.disconnectVkUser()
            } catch (throwable: Throwable) {
                // Any Throwable from the interactor goes to errorHandler; the caller gets no
                // result in either case.
                errorHandler.proceed(throwable)
            }
        }
    }

}
