/*
 * Turns one story and its slide actions into LiveData states for a screen. `initialize` asks
 * `SessionInteractors` to load a story, then mirrors its flow into `storyLiveData`, while poll
 * answers, button presses and views go through `SendRequestInteractors`. Story and poll each have
 * their own sealed state hierarchy and LiveData, written only by this class. Failures go to
 * `ErrorHandler`, except coroutine cancellation.
 */
package ru.telvenex.schoolboy.ui.profile.story.viewmodel

import android.content.ActivityNotFoundException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import ru.telvenex.schoolboy.data.network.model.SilentError
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.AndroidAppReview
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.domain.story.StoryDetailEntity
import ru.telvenex.schoolboy.interactor.SendRequestInteractors
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.util.ErrorHandler

class StoryCardViewModel @Inject constructor(
    private val sendState: SendRequestInteractors,
    private val sessionInteractors: SessionInteractors,
    private val localStorage: LocalStorage,
    private val errorHandler: ErrorHandler,
    private val customTabsNavigator: CustomTabsNavigator
) : ViewModel() {

    sealed class StoryViewState {
        object LoadingProgress : StoryViewState()
        data class Data(val story: List<StoryDetailEntity>) : StoryViewState()
        data class LoadingError(val error: Throwable) : StoryViewState()
    }

    private var _storyLiveData: MutableLiveData<StoryViewState> = MutableLiveData()

    val storyLiveData: LiveData<StoryViewState>
        get() = _storyLiveData

    /**
     * Posts `LoadingProgress`, then in `viewModelScope` runs the load by id and afterwards
     * collects `storyFromIdFlow`. Collection starts whether the load returned or threw, so a later
     * emission replaces a `LoadingError` with `Data`.
     */
    fun initialize(id: Int) {
        _storyLiveData.postValue(StoryViewState.LoadingProgress)
        viewModelScope.launch {
            try {
                sessionInteractors.loadStoryFromId(id)
            } catch (t: Throwable) {
                // The imported `CancellationException` is the one coroutines throw when
                // `viewModelScope` is cleared, so leaving the screen shows no error.
                if (t !is CancellationException) {
                    _storyLiveData.postValue(StoryViewState.LoadingError(t))
                    errorHandler.proceed(t)
                }
            }
            // The flow is collected for the rest of the scope's life, and each emitted list is
            // wrapped as `Data`.
            sessionInteractors.storyFromIdFlow
                .map { story -> StoryViewState.Data(story) }
                .collect { storyState ->
                    _storyLiveData.value = storyState
                }
        }
    }

    sealed class PollViewState {

        object LoadingProgress : PollViewState()
        data class Data(val state: String) : PollViewState()
        data class LoadingError(val error: Throwable) : PollViewState()
    }

    private val _pollLiveData = MutableLiveData<PollViewState>()

    val pollLiveData: LiveData<PollViewState> get() = _pollLiveData

    /**
     * Marks an option as chosen locally, with no network call, storing its number as text, so an
     * option of 2 gives `Data("2")`. It uses `value`, so it must run on the main thread.
     */
    fun setState(quiz_option: Int) {
        _pollLiveData.value = PollViewState.Data(quiz_option.toString())
    }

    /**
     * Unlike `setState`, the `Data` here carries the status string returned by the server, not the
     * option number.
     */
    fun sendPoll(group: Int, slide: Int, quiz_option: Int) {
        _pollLiveData.postValue(PollViewState.LoadingProgress)
        viewModelScope.launch {
            try {
                val statePoll = sendState.sendPollStates(group, slide, quiz_option)
                _pollLiveData.value = PollViewState.Data(statePoll.status)
            } catch (t: Throwable) {
                if (t !is CancellationException) {
                    _pollLiveData.postValue(PollViewState.LoadingError(t))
                    errorHandler.proceed(t)
                }
            }
        }
    }

    /**
     * Errors are reported, but no LiveData is changed either way.
     */
    fun sendButton(group: Int, slide: Int, button: Int) {
        viewModelScope.launch {
            try {
                val sendButton = sendState.sendButton(group, slide, button)
                val status = sendButton.status
            } catch (t: Throwable) {
                if (t !is CancellationException) {
                    errorHandler.proceed(t)
                }
            }
        }
    }

    fun sendWatched(group: Int, slide: Int){
        viewModelScope.launch {
            try{
                // Счётчик просмотренных историй для показа запроса отзыва
                localStorage.inAppReview = localStorage.inAppReview?.let { review ->
                    review.counterWatchedStories = review.counterWatchedStories.plus(1)
                    // The review counter is raised before the request is sent, so a view is
                    // counted even if sending fails. If no review record is stored, it stays null.
                    AndroidAppReview(review.counterWatchedStories, review.preresultCheck, review.reviewSeated)
                }
                val setWatched = sendState.sendWatched(group, slide)
                val status = setWatched.status

            }catch (e: Throwable){
                // Any failure, cancellation included, is wrapped in `SilentError` before being
                // handed to the error handler.
                errorHandler.proceed(SilentError(e))
            }

        }
    }

    /**
     * Only `ActivityNotFoundException` is caught here, so any other exception from the navigator
     * reaches the caller.
     */
    fun openUrl(url: String){
        try {
            customTabsNavigator.openUrl(url)
        }catch (e: ActivityNotFoundException){
            errorHandler.proceed(e)
        }
    }

    /**
     * Read again from `SessionInteractors` on every access rather than cached.
     */
    val accountInfo: AccountInfo?
        get(){
            return sessionInteractors.getAccountInfo()
        }


}
