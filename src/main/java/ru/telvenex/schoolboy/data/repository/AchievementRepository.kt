/*
 * Serves a user's achievements, achievement balance and a VK ID login flag through replaying
 * flows, which callers collect after calling the matching load method. Achievements come from a
 * stored copy while its stored time is still ahead of now; otherwise they come from the API, and
 * the response is sorted and stored before it is emitted. The balance always comes from the API.
 * The login flag follows the study class of each profile the profile flow emits.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.AchievementSyncRequest
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.data.network.response.SyncAchievements
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.profile.AchievementByUser
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.ClassType
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJson
import ru.telvenex.schoolboy.util.setValueAsUnique
import ru.telvenex.schoolboy.util.toJson

class AchievementRepository@Inject constructor(
    private val api: Api,
    private val localStorage: LocalStorage,
    private val profileRepository: ProfileRepository,
    private val profileRoomRepository: ProfileRoomRepository
) {
    /**
     * replay = 1 keeps the latest list, so a collector that subscribes after a load still receives
     * it; nothing is emitted until the first load.
     */
    private val _achievementsFlow = MutableSharedFlow<List<AchievementMain>>(replay = 1)
    private val _balanceFlow = MutableSharedFlow<Balance>(replay = 1)
    /**
     * Starts as null so the exposed accessLoginVkId flow stays silent until loadAccessLoginVkId
     * has seen a profile.
     */
    private val _isAccessLoginVkId = MutableStateFlow<Boolean?>(null)

    val achievementsFlow get() = _achievementsFlow
    val balanceFlow get() = _balanceFlow.filterNotNull()
    val accessLoginVkId get() = _isAccessLoginVkId.filterNotNull()

    suspend fun loadAchievements(
        filter: AchievementCategoryType = AchievementCategoryType.ALL,
        limit: Int = 100,
        offset: Int = 0,
        extraFilter: AchievementCategoryType?
    ){
        val retrieveAchievements = profileRoomRepository.retrieveEncryptedUserAchievementsAndUpdateTime()
        // True while the stored time lies ahead of now; only then, and only when a stored entry
        // exists, is the stored JSON reused instead of calling the API.
        val checkLastSaveTimePlus1 = retrieveAchievements.first > LocalDateTime.now()
        if(checkLastSaveTimePlus1 && retrieveAchievements.second.isNotEmpty()){
            val retrieveAchievementsJson = retrieveAchievements.second.first()!!.achievements
            // The stored list was not narrowed by the server, so this path applies filter locally
            // as well as extraFilter. For example, filter UNLOCKED over stored unlockedTimes 3, 1,
            // 0 keeps the first two, in stored order.
            _achievementsFlow.emit(
                defaultGson.fromJson<List<AchievementMain>>(retrieveAchievementsJson)
                    .filter {
                    when(filter){
                        AchievementCategoryType.ALL -> true
                        AchievementCategoryType.UNLOCKED -> it.unlockedTimes != 0
                        else -> it.category == filter
                    }
                }.filter {
                    when(extraFilter){
                        null, AchievementCategoryType.ALL -> true
                        AchievementCategoryType.UNLOCKED -> it.unlockedTimes != 0
                        else -> it.category == extraFilter
                    }
                })
        }else{
            // Here filter, limit and offset go to the server, so only extraFilter is applied
            // locally below.
            val achievementResponse =
                api.getAchievements(
                    filter = filter,
                    limit = limit,
                    offset = offset)
            // The stored copy is sorted by unlockedTimes descending, so a later read from storage
            // emits the same order as this path.
            profileRoomRepository.saveAchievementsResponseToDatabase(
                achievementResponse.copy(
                    achievements = achievementResponse.achievements.sortedByDescending { it.unlockedTimes }
                )
            )
            val filteredAchievements = achievementResponse.achievements.filter {
                // A null extraFilter keeps every achievement the server returned for filter.
                when(extraFilter){
                    null, AchievementCategoryType.ALL -> true
                    AchievementCategoryType.UNLOCKED -> it.unlockedTimes != 0
                    else -> it.category == extraFilter
                }
            }.sortedByDescending { it.unlockedTimes }

            _achievementsFlow.emit(
                filteredAchievements
            )
        }
    }

    var recentSavedAchievements: List<AchievementByUser>
        get() {
            // A missing stored string yields an empty list; the setter serialises the whole list
            // to JSON and hands it to local storage.
            return localStorage.getRecentSavedAchievements()
                ?.let { defaultGson.fromJson<List<AchievementByUser>>(it) }
                ?: emptyList()
        }
        set(value) {
            localStorage.setRecentSavedAchievements(
                value.toJson()
            )
        }

    suspend fun loadBalance(){
        val getAchievementsBalance = api.getAchievementsBalance()
        _balanceFlow.emit(getAchievementsBalance.balance)
    }

    suspend fun loadAccessLoginVkId(){
        // collect keeps this call suspended for as long as the profile flow emits, recomputing the
        // flag for each profile; a null study class gives false.
        profileRepository.getProfileFlow().collect{ profile ->
            // Вход через VK ID доступен только ученикам с восьмого по двенадцатый класс.
            val requireVkTokenForCompletingLogin = when(profile.studyClass?.classType){
                ClassType.EIGHTH -> true
                ClassType.NINTH -> true
                ClassType.TENTH -> true
                ClassType.ELEVENTH -> true
                ClassType.TWELFTH -> true
                else -> false
            }
            _isAccessLoginVkId.setValueAsUnique(requireVkTokenForCompletingLogin)
        }
    }

    suspend fun syncAchievements(token: String): SyncAchievements {
        val achievementSyncRequest =
            AchievementSyncRequest(token)
        // Both deletions run before the request, so the stored profile and achievements stay
        // removed even if getAchievementsSync throws.
        profileRepository.deleteProfileWithEncryptedAccessToken()
        profileRepository.deleteAchievementsWithEncryptedAccessToken()
        return api.getAchievementsSync(achievementSyncRequest)
    }
}
