package ru.telvenex.schoolboy.util

import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException
import ru.telvenex.schoolboy.data.network.model.RefreshTokenError
import ru.telvenex.schoolboy.data.network.model.RetryError
import ru.telvenex.schoolboy.data.network.model.SilentError
import ru.telvenex.schoolboy.data.network.model.TechnicalError
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import timber.log.Timber

/**
 * Shared sink for errors. Every error is logged; the ones that concern the whole app (a session
 * that can no longer be refreshed, a technical failure) are published on globalErrorFlow until
 * the screen reports them handled.
 */
class ErrorHandler @Inject constructor(
    private val localStorage: LocalStorage
) {
    /**
     * A StateFlow keeps the latest error for screens that start collecting later. A new error
     * replaces one not yet handled, and setting an equal value again emits nothing.
     */
    private val globalError = MutableStateFlow<GlobalErrorState?>(null)

    val globalErrorFlow: Flow<GlobalErrorState?> = globalError

    fun proceed(error: Throwable) {
        Timber.e(error)
        // The first matching branch wins. A TechnicalError with EMPTY_REFRESH_TOKEN_CODE signs the
        // user out rather than asking for an update.
        when {
            // These are logged above but never published.
            error is CancellationException || error is SilentError || error is RetryError -> Unit
            isUnauthorized(error) -> {
                // The tokens can no longer be refreshed, so they are dropped and the user signs
                // in again.
                localStorage.accessToken = null
                localStorage.refreshToken = null
                globalError.value = GlobalErrorState.UnauthorizedErrorState
            }
            error is TechnicalError -> globalError.value = GlobalErrorState.UpdateRequiredErrorState(error)
        }
    }

    fun notifyErrorHandled() {
        globalError.value = null
    }

    private fun isUnauthorized(error: Throwable): Boolean =
        error is RefreshTokenError ||
            (error is TechnicalError && error.code == EMPTY_REFRESH_TOKEN_CODE) ||
            (error is HttpException && error.code() == HTTP_UNAUTHORIZED)

    sealed class GlobalErrorState {
        object UnauthorizedErrorState : GlobalErrorState()
        data class ReadableErrorState(val error: Throwable) : GlobalErrorState()
        data class UpdateRequiredErrorState(val error: TechnicalError) : GlobalErrorState()
    }

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
    }
}
