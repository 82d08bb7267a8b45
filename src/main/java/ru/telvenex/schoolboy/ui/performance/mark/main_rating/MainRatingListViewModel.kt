/*
 * Exposes rating state to the list screen and reads or writes the invite flag and language tag
 * through LocalStorage. The state starts as LoadingProgress and becomes Data only when setRating
 * receives a SUBJECT rating, so a USER rating leaves the screen in the loading state.
 */
package ru.telvenex.schoolboy.ui.performance.mark.main_rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity

class MainRatingListViewModel @Inject constructor(
    private val localStorage: LocalStorage
) : ViewModel() {

    private val _ratingPersonsState = MutableLiveData<MainRatePlaceState>(MainRatePlaceState.LoadingProgress)
    val ratingPersonsState: LiveData<MainRatePlaceState>
        get() = _ratingPersonsState


    fun setRating(ratingParams: RatingParams) {
        when (ratingParams.type) {
            RatingType.SUBJECT -> setUpSubjectRation(ratingParams)
            else -> {
                // Ничего не делаем
            }
        }
    }

    private fun setUpSubjectRation(ratingParams: RatingParams) {
        val leaderboardPlace = MainRatePlaceState.Data(
            ratePersons = GetClassroomMarksEntity(
                ratingParams.classroomMarksRating,
                ratingParams.leaderboardPlaceText
            )
        )
        // postValue delivers on the main thread later, so observers see Data after this returns,
        // and quick repeated calls may deliver only the last value.
        _ratingPersonsState.postValue(leaderboardPlace)
    }

    /**
     * Read from storage on every access, not cached.
     */
    val inviteBool: Boolean
        get() = localStorage.getInviteState()

    fun setInviteState(state: Boolean) {
        localStorage.setInviteState(state)
    }

    fun getLanguageActive(): String = localStorage.getLanguageTag()
}
