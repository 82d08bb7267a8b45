/*
 * Builds the achievements screen state by merging the use case's achievements, balance and profile
 * flows into one AchievementsWithBalance and posting it through LiveData. load posts Loading,
 * records the chosen category and calls the use case's three load methods in separate coroutines,
 * posting Failed if any one throws. The recorded category is read when each merged value is built
 * and when deciding whether to post it, so it must be set before results arrive.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.data.network.response.VkIdStatusType
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.ClassType
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.util.ErrorHandler

class AchievementsViewModel @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val getAchievementUseCase: GetAchievementUseCase,
) : ViewModel() {
    private val _state: MutableLiveData<AchievementsViewState> = MutableLiveData()
    val state: LiveData<AchievementsViewState> = _state

    /**
     * Last merged value that was posted, kept only so the collector can compare achievement lists.
     */
    private var lastSuccessData: AchievementsWithBalance? = null
    private var lastAchievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL

    init {
        viewModelScope.launch {
            combine(
                getAchievementUseCase.getAchievementsFlow(),
                getAchievementUseCase.getBalanceFlow(),
                getAchievementUseCase.getProfileFlow(),
            ) { achievements, balance, profile ->
                createAchievementsWithBalance(achievements, balance, profile)
            }.collect {
                // Accepts a non-null value only if its achievement list differs from the last
                // posted one, is empty, or the remembered category is ALL; with SPECIAL
                // remembered, a balance-only change carrying the same achievements is not posted.
                if (it != null && (lastSuccessData?.achievements != it.achievements ||
                            it.achievements.isEmpty() ||
                            lastAchievementCategoryType == AchievementCategoryType.ALL)
                ) {
                    lastSuccessData = it
                    _state.postValue(markSelectedCategory(it))
                }
            }
        }
    }

    /**
     * Uses the defaults, so refreshing resets the remembered category to ALL instead of keeping
     * the current filter.
     */
    fun refresh() = load()

    fun load(
        filter: AchievementCategoryType = AchievementCategoryType.ALL,
        extraFilter: AchievementCategoryType? = null,
    ) {
        _state.postValue(AchievementsViewState.Loading)

        // extraFilter wins when given: load(ORDINARY, SPECIAL) records SPECIAL. It is set before
        // the coroutines start, so values produced by this load see it.
        lastAchievementCategoryType = extraFilter ?: filter

        viewModelScope.launch {
            // Only the achievements request waits 10 ms; the balance and profile requests start
            // immediately.
            delay(10L)
            runCatching {
                getAchievementUseCase.loadAchievements(filter, extraFilter)
            }.onFailure {
                // Each of the three requests handles its own failure, so one load call can post
                // Failed up to three times.
                errorHandler.proceed(it)
                _state.postValue(AchievementsViewState.Failed)
            }
        }

        viewModelScope.launch {
            runCatching {
                getAchievementUseCase.loadBalance()
            }.onFailure {
                errorHandler.proceed(it)
                _state.postValue(AchievementsViewState.Failed)
            }
        }

        viewModelScope.launch {
            runCatching {
                getAchievementUseCase.loadProfile()
            }.onFailure {
                errorHandler.proceed(it)
                _state.postValue(AchievementsViewState.Failed)
            }
        }
    }

    private fun markSelectedCategory(achievementsWithBalance: AchievementsWithBalance): AchievementsViewState.SuccessData {
        // Marks at most one category selected, the one equal to the remembered category.
        achievementsWithBalance.categories.forEach {
            it.isSelected = it == achievementsWithBalance.selectedCategory
        }

        return AchievementsViewState.SuccessData(achievementsWithBalance)
    }

    private fun createAchievementsWithBalance(
        achievements: List<AchievementMain>?,
        balance: Balance,
        profile: Profile,
    ): AchievementsWithBalance? {
        // Without achievements nothing is built, so no state is posted even when balance and
        // profile are present.
        if (achievements == null) {
            return null
        }

        val categories = initCategories()

        return AchievementsWithBalance(
            achievements = achievements,
            categories = categories,
            selectedCategory = lastAchievementCategoryType,
            balance = balance,
            isOpenAuthVkId = isOpenAuthVkId(profile.studyClass?.classType),
            profileVkIdStatus = profile.vk?.status ?: VkIdStatusType.UNKNOWN,
        )
    }

    private fun initCategories(): List<AchievementCategoryType> {
        return listOf(
            AchievementCategoryType.ALL,
            AchievementCategoryType.ORDINARY,
            AchievementCategoryType.SPECIAL,
            AchievementCategoryType.UNLOCKED,
            AchievementCategoryType.ARCHIVED,
        )
    }

    /**
     * True only for EIGHTH through TWELFTH; a null or any other class type gives false.
     */
    private fun isOpenAuthVkId(classType: ClassType?): Boolean {
        return when (classType) {
            ClassType.EIGHTH,
            ClassType.NINTH,
            ClassType.TENTH,
            ClassType.ELEVENTH,
            ClassType.TWELFTH -> true

            else -> false
        }
    }

    /**
     * Loading is posted when each load starts, Failed when any request throws, and SuccessData for
     * every accepted merged value.
     */
    sealed class AchievementsViewState {
        object Failed : AchievementsViewState()
        object Loading : AchievementsViewState()
        object Refreshing : AchievementsViewState()
        data class SuccessData(val achievementsWithBalance: AchievementsWithBalance) :
            AchievementsViewState()
    }

}
