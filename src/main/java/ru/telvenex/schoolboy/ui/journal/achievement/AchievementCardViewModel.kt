/*
 * Exposes one achievement's info for a card. The type given at construction selects what
 * GetAchievementUC streams, and each emitted value replaces the LiveData value.
 */
package ru.telvenex.schoolboy.ui.journal.achievement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.domain.journal.AchievementInfo
import ru.telvenex.schoolboy.domain.journal.GetAchievementUC

class AchievementCardViewModel @Inject constructor(
    private val achievementType: String,
    private val getAchievementUC: GetAchievementUC
) : ViewModel() {
    private val _achievementState = MutableLiveData<AchievementInfo>()
    val achievementState: LiveData<AchievementInfo> = _achievementState

    init {
        viewModelScope.launch {
            // checkNotNull throws IllegalStateException in a viewModelScope coroutine that has no
            // exception handler. This ends the collection and reaches the thread's
            // uncaught-exception handler.
            getAchievementUC.execute(achievementType).collect { info: AchievementInfo? ->
                // If the information about the achievement is not present,
                // then it's a programming error
                checkNotNull(info) { "No achievement with type $achievementType in the current digest list." }

                _achievementState.value = info!!
            }
        }
    }
}
