/*
 * Caches homework lists and homework progress in a Room database. Each row is keyed by an
 * HMAC-SHA1 hash of the current access token and by a period's begin and end, given as UTC epoch
 * seconds. The read methods return the stored entity together with a moment one hour after its
 * stored update time, or the current time when nothing is stored. Writes change a row by deleting
 * it and inserting a modified copy. The token hash is cached in encryptAccessToken. The save
 * methods use that cached hash without recomputing it, so a retrieve or update call must run
 * before them.
 */
package ru.telvenex.schoolboy.data.repository

import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import ru.telvenex.schoolboy.data.dao.homework.HomeworkRoomDb
import ru.telvenex.schoolboy.data.network.response.GetHomeworkListEntity
import ru.telvenex.schoolboy.data.network.response.GetHomeworkListResponse
import ru.telvenex.schoolboy.data.network.response.HomeworkProgressRoomEntity
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.util.getDefaultGson
import ru.telvenex.schoolboy.util.replaceWith
import ru.telvenex.schoolboy.util.toHmacSHA1
import ru.telvenex.schoolboy.util.toJson

class HomeworkRoomRepository @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val homeworkRoomDb: HomeworkRoomDb,
) {
    /**
     * Holds the last computed token hash and keeps its previous value whenever no access token is
     * available.
     */
    private var encryptAccessToken: String = ""

    fun retrieveEncryptedHomeworksAndUpdateTime(period: Period): Pair<LocalDateTime, GetHomeworkListEntity?> {
        generateEncryptedAccessToken()
        val homeworkList = homeworkRoomDb.getHomeworkHandler().getHomeworksByPeriod(encryptAccessToken, period.begin.toEpochSecond(
            ZoneOffset.UTC),period.end.toEpochSecond(ZoneOffset.UTC))
        // dateUpdate is parsed as a JSON LocalDateTime with the default Gson and then shifted
        // forward one hour, so a stored 10:00 gives 11:00. When the entity or its dateUpdate is
        // null, the result is LocalDateTime.now().
        return (homeworkList?.dateUpdate?.let { getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type) }?.plusHours(1) ?: LocalDateTime.now()) to homeworkList
    }

    /**
     * The entity is keyed with the cached hash as it stands, because this method does not call
     * generateEncryptedAccessToken.
     */
    fun saveHomeworksResponseToDatabase(homeworksResponse: GetHomeworkListResponse, period: Period) =
        homeworkRoomDb.getHomeworkHandler().insertHomeworksData(homeworksResponse.toEntity(encryptAccessToken, period))

    fun deleteHomeworksWithEncryptedAccessToken(homeworks: GetHomeworkListEntity) =
        homeworks.let { generateEncryptedAccessToken();homeworkRoomDb.getHomeworkHandler().deleteHomeworks(it) }

    fun deleteAllDB() {
        homeworkRoomDb.getHomeworkHandler().deleteAllHomeworks()
        homeworkRoomDb.getHomeworkProgressHandler().deleteAllHomeworksProgress()
    }

    /**
     * Moves every homework and progress row stored under the hash of the given old token to the
     * hash of the current token. Each old row is deleted before its copy is inserted. When there
     * is no current token, the method returns before touching anything.
     */
    fun updateAllDBByEncryptedAccessToken(accessToken: String) {
        val lastEncryptAccessToken = accessToken.toHmacSHA1()
        val currentEncryptAccessToken = (oAuthRepository.getAccessToken() ?: return).toHmacSHA1()

        homeworkRoomDb.getHomeworkHandler().getAllHomeworks(lastEncryptAccessToken).forEach {lastHomeworks ->
            homeworkRoomDb.getHomeworkHandler().deleteHomeworks(lastHomeworks)
            homeworkRoomDb.getHomeworkHandler().insertHomeworksData(lastHomeworks.copy(accessToken = currentEncryptAccessToken))
        }
        homeworkRoomDb.getHomeworkProgressHandler().getAllHomeworksProgress(lastEncryptAccessToken).forEach {lastHomeworksProgress ->
            homeworkRoomDb.getHomeworkProgressHandler().deleteHomeworksProgress(lastHomeworksProgress)
            homeworkRoomDb.getHomeworkProgressHandler().insertHomeworksProgressData(lastHomeworksProgress.copy(accessToken = currentEncryptAccessToken))
        }
    }

    /**
     * Does nothing unless an entity is stored for the period. The stored entity is always deleted
     * first, and it is reinserted only when homeworks is non-null and non-empty. So a null or
     * empty list leaves the period with no stored homeworks.
     */
    fun updateHomeworksDB(period: Period, homeworks: List<Homework>?, themeIds: List<Int>?) {
        generateEncryptedAccessToken()
        homeworkRoomDb.getHomeworkHandler().getHomeworksForUpdatingByPeriod(encryptAccessToken, period.begin.toEpochSecond(
            ZoneOffset.UTC),period.end.toEpochSecond(ZoneOffset.UTC))?.let { storedHomeworks ->
            homeworkRoomDb.getHomeworkHandler().deleteHomeworks(storedHomeworks)
            homeworks?.let {
                // The stored JSON is decoded into a mutable list so that each matching homework,
                // found by id, can be swapped for its updated copy.
                val oldHomeworks = storedHomeworks.toGetHomeworkListResponse().homeworkList.toMutableList()
                it.forEach { homework ->
                    // Each updated homework carries the given themeIds, or an empty list when they
                    // are null; the period's other homeworks keep their own.
                    oldHomeworks.replaceWith(homework.copy(ids = themeIds ?: listOf())) { oldHomework: Homework -> oldHomework.id == homework.id }
                }
                if (it.isNotEmpty()) homeworkRoomDb.getHomeworkHandler().insertHomeworksData(storedHomeworks.copy(homeworkList = oldHomeworks.toList().toJson()))
            }
        }
    }

    fun retrieveEncryptedHomeworksProgressAndUpdateTime(period: Period): Pair<LocalDateTime, HomeworkProgressRoomEntity?> {
        generateEncryptedAccessToken()
        val homeworkProgressList = homeworkRoomDb.getHomeworkProgressHandler().getHomeworksProgressByPeriod(encryptAccessToken, period.begin.toEpochSecond(
            ZoneOffset.UTC),period.end.toEpochSecond(ZoneOffset.UTC))
        return (homeworkProgressList?.dateUpdate?.let { getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type) }?.plusHours(1) ?: LocalDateTime.now()) to homeworkProgressList
    }

    fun saveHomeworksProgressResponseToDatabase(homeworksProgressResponse: HomeworkProgress, period: Period) =
        homeworkRoomDb.getHomeworkProgressHandler().insertHomeworksProgressData(homeworksProgressResponse.toRoomEntity(encryptAccessToken, period))

    fun deleteHomeworksProgressWithEncryptedAccessToken(homeworksProgress: HomeworkProgressRoomEntity) =
        homeworksProgress.let { generateEncryptedAccessToken();homeworkRoomDb.getHomeworkProgressHandler().deleteHomeworksProgress(it) }

    fun updateHomeworkDB(newHomework: Homework, oldHomework: Homework) {
        generateEncryptedAccessToken()
        val homeworkHandler = homeworkRoomDb.getHomeworkHandler()
        val homeworkProgressHandler = homeworkRoomDb.getHomeworkProgressHandler()

        val homeworksList = homeworkHandler.getAllHomeworks(encryptAccessToken)
        // The same timestamp is passed as both start and end. It is the homework's deadline, or
        // else createdAt, or else updatedAt, or else now, each converted to UTC epoch seconds.
        val progressListToUpdate = homeworkProgressHandler.getHomeworksProgressBeforePeriod(encryptAccessToken, startTimestamp = newHomework.deadline?.toEpochSecond(ZoneOffset.UTC) ?: newHomework.createdAt?.toEpochSecond(ZoneOffset.UTC) ?: newHomework.updatedAt?.toEpochSecond(ZoneOffset.UTC) ?: LocalDateTime.now().toEpochSecond(ZoneOffset.UTC), endTimestamp =  newHomework.deadline?.toEpochSecond(ZoneOffset.UTC) ?: newHomework.createdAt?.toEpochSecond(ZoneOffset.UTC) ?: newHomework.updatedAt?.toEpochSecond(ZoneOffset.UTC) ?: LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))
        progressListToUpdate.forEach {lastProgressToUpdate ->
            updateHomeworksProgressIfCompleted(oldHomework, newHomework, lastProgressToUpdate)
        }

        // Every stored list for the token is decoded and rewritten, with any entry whose id
        // matches newHomework replaced. Lists without a match are still deleted and reinserted
        // unchanged.
        homeworksList.forEach {
            val homeworks = getDefaultGson().fromJson<List<Homework>>(it.homeworkList, object : TypeToken<List<Homework>>() {}.type).map { homework: Homework ->
                if (homework.id == newHomework.id) newHomework else homework
            }
            homeworkHandler.deleteHomeworks(it)
            homeworkHandler.insertHomeworksData(it.copy(homeworkList = homeworks.toJson()))
        }
    }

    /**
     * Changes the progress counter only when the completed flag flips. Going from incomplete to
     * complete turns 3 of 5 into 4 and sets hasMore to false, while 5 of 5 stays at 5. Going from
     * complete to incomplete turns 3 into 2 and sets hasMore to true, while 0 stays at 0. A null
     * entity is left alone.
     */
    private fun updateHomeworksProgressIfCompleted(oldHomework: Homework, newHomework: Homework, homeworksProgressToUpdate: HomeworkProgressRoomEntity?) {
        val homeworkProgressHandler = homeworkRoomDb.getHomeworkProgressHandler()
        if (!oldHomework.completed && newHomework.completed) {
            homeworksProgressToUpdate?.let {
                homeworkProgressHandler.deleteHomeworksProgress(it)
                homeworkProgressHandler.insertHomeworksProgressData(it.copy(
                    completed = when {
                        it.completed == it.total -> it.completed
                        it.completed < it.total -> it.completed + 1
                        else -> it.completed
                    },
                    hasMore = false
                ))
            }
        } else if (oldHomework.completed && !newHomework.completed) {
            homeworksProgressToUpdate?.let {
                homeworkProgressHandler.deleteHomeworksProgress(it)
                homeworkProgressHandler.insertHomeworksProgressData(it.copy(
                    completed = when {
                        it.completed > 0 -> it.completed - 1
                        it.completed == 0 -> it.completed
                        else -> it.completed
                    },
                    hasMore = true
                ))
            }
        }
    }

    /**
     * Returns the cached hash even when getAccessToken yields null, so callers may get a hash left
     * over from an earlier token.
     */
    private fun generateEncryptedAccessToken(): String {
        oAuthRepository.getAccessToken()?.let { encryptAccessToken = it.toHmacSHA1() }
        return encryptAccessToken
    }

}
