/*
 * Stores and updates cached lesson rows in the Room schedule database, each row keyed by the
 * current OAuth access token passed through toHmacSHA1 and by the lesson id or its period. Most
 * methods first call generateEncryptedAccessToken, which refreshes the shared encryptAccessToken
 * field that every token-scoped query then uses as its key. Homework changes are written by
 * deleting a row and inserting an edited copy. updateAllDBByEncryptedAccessToken moves rows saved
 * under an older token onto the current one.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb
import ru.telvenex.schoolboy.data.network.response.LessonRoomEntity
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJson
import ru.telvenex.schoolboy.util.replaceWith
import ru.telvenex.schoolboy.util.toHmacSHA1
import ru.telvenex.schoolboy.util.toJson

class LessonRoomRepository @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val scheduleRoomDb: ScheduleRoomDb
) {
    /**
     * Last hashed token, shared by all queries; it keeps its old value when no access token is
     * available.
     */
    private var encryptAccessToken = ""

    /**
     * Возвращает пару из времени обновления (сохраненная дата + 1 час, либо текущее время) и сохраненного значения [LessonRoomEntity]
     */
    fun retrieveEncryptedLessonAndUpdateTime(lessonId: String): Pair<LocalDateTime, LessonRoomEntity?> {
        generateEncryptedAccessToken()
        val lessonRoom = scheduleRoomDb.lessonHandler
            .getLessonById(encryptAccessToken, lessonId)
        // dateUpdate holds a Gson-serialized LocalDateTime, so a row saved at 10:00 yields 11:00;
        // a missing row or date yields the current time.
        val updateTime = lessonRoom?.dateUpdate?.let { defaultGson.fromJson<LocalDateTime>(it) }?.plusHours(1)
            ?: LocalDateTime.now()
        return updateTime to lessonRoom
    }

    fun saveLessonResponseToDatabase(responseLesson: Lesson, lessonId: String) {
        // Uses whatever token the previous call cached, since this method does not refresh it
        // first.
        return scheduleRoomDb.lessonHandler.insertNewLessonData(responseLesson.toRoomEntity(encryptAccessToken, lessonId))
    }

    fun updateHomeworksDB(period: Period, homeworks: List<Homework>?) {
        generateEncryptedAccessToken()
        val lessonHandler = scheduleRoomDb.lessonHandler
        // The period bounds are converted to UTC epoch seconds to match the stored columns.
        val lessonRoomEntity = lessonHandler
            .getLessonByPeriod(
                encryptAccessToken, period.begin.toEpochSecond(ZoneOffset.UTC),
                period.end.toEpochSecond(ZoneOffset.UTC)
            )
        if (lessonRoomEntity != null) {
            lessonHandler.delete(lessonRoomEntity)
            homeworks?.let {
                val homeworkList = lessonRoomEntity.toLesson().homeworks?.toMutableList()
                // Each incoming homework is matched by id against the lesson's stored list.
                it.forEach { homework ->
                    homeworkList?.replaceWith(homework) { garbage ->
                        garbage.id == homework.id
                    }
                }
                lessonHandler.insertNewLessonData(
                    lessonRoomEntity.copy(
                        homeworks = homeworkList?.toList()?.toJson()
                    )
                )
            }
        }
    }

    fun updateHomeworkDB(homework: Homework) {
        generateEncryptedAccessToken()
        val lessonHandler = scheduleRoomDb.lessonHandler

        lessonHandler.getAllLessons(encryptAccessToken).forEach {
            // Every lesson is rewritten; any homework whose id matches is swapped for the new one,
            // and lessons with no homework JSON keep null.
            val newHomeworks = it.homeworks?.let { json -> defaultGson.fromJson<List<Homework>>(json) }
                ?.map { garbage -> if (garbage.id == homework.id) homework else garbage }
            lessonHandler.delete(it)
            lessonHandler.insertNewLessonData(it.copy(homeworks = newHomeworks?.toJson()))
        }
    }

    fun deleteLesson(lessonRoomEntity: LessonRoomEntity) {
        generateEncryptedAccessToken()
        scheduleRoomDb.lessonHandler.delete(lessonRoomEntity)
    }

    fun deleteAllLessonsWithEncryptedAccessToken() {
        generateEncryptedAccessToken()
        scheduleRoomDb.lessonHandler.deleteAllLessonsByToken(encryptAccessToken)
    }

    fun deleteAllDB() {
        return scheduleRoomDb.lessonHandler.deleteAll()
    }

    fun updateAllDBByEncryptedAccessToken(accessToken: String) {
        // Hashing the old token gives the key its rows were saved under.
        val encryptToken = accessToken.toHmacSHA1()
        // Without a current access token there is no target key, so nothing is moved.
        val newAccessToken = oAuthRepository.getAccessToken()?.toHmacSHA1() ?: return
        val lessonHandler = scheduleRoomDb.lessonHandler
        // Every lesson under the old token is moved to the new key.
        lessonHandler.getAllLessons(encryptToken).forEach {
            lessonHandler.delete(it)
            lessonHandler.insertNewLessonData(it.copy(accessToken = newAccessToken))
        }
    }

    /**
     * Hashes the current access token and caches it, or falls back to the cached hash when no
     * token is available.
     */
    private fun generateEncryptedAccessToken(): String {
        return oAuthRepository.getAccessToken()
            ?.run {
                this.toHmacSHA1()
                    .also { token -> encryptAccessToken = token }
            } ?: encryptAccessToken
    }
}
