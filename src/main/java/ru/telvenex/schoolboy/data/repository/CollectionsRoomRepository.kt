package ru.telvenex.schoolboy.data.repository

import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import javax.inject.Inject
import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb
import ru.telvenex.schoolboy.data.network.response.Collections
import ru.telvenex.schoolboy.data.network.response.CollectionsRoomEntity
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.toHmacSHA1

/**
 * Репозиторий для работы с разделами в БД
 */
class CollectionsRoomRepository @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val scheduleRoomDb: ScheduleRoomDb
) {

    // Хеш токена доступа для работы с БД
    private var encryptAccessToken: String = ""

    // Получаем данные из БД
    fun retrieveEncryptedCollectionsAndUpdateTime(collectionsIds: String): Pair<LocalDateTime, CollectionsRoomEntity?> {
        // Refreshes the token hash before the lookup, because rows are keyed by the hash.
        generateEncryptedAccessToken()
        val searchSchedule = scheduleRoomDb.getCollectionsHandler().getCollectionsByIds(encryptAccessToken, collectionsIds)

        val dateTimeFromBd = searchSchedule?.dateUpdate?.let { date ->
            defaultGson.fromJson<LocalDateTime?>(
                date,
                object : TypeToken<LocalDateTime>() {}.type
            )
        }

        // A cached row counts as fresh for one hour after its stored update time. With no row or
        // no stored time, now is returned, which the caller treats as stale.
        val updateTime = dateTimeFromBd?.plusHours(1) ?: LocalDateTime.now()
        return updateTime to searchSchedule
    }

    // Сохраняем полученные разделы в БД
    fun saveCollectionsResponseToDatabase(responseCollection: Collections, collectionsIds: String) {
        // Uses the hash computed by the preceding lookup without recomputing it, so it must run
        // after a method that refreshes the hash.
        scheduleRoomDb.getCollectionsHandler().insertNewCollectionsData(responseCollection.toCollectionsRoomEntity(encryptAccessToken, collectionsIds))
    }

    // Удаляет данные из БД
    fun deleteCollections(collectionsRoomEntity: CollectionsRoomEntity) {
        generateEncryptedAccessToken()
        scheduleRoomDb.getCollectionsHandler().delete(collectionsRoomEntity)
    }

    // Удаляет данные по хешу токена
    fun deleteAllCollectionsWithEncryptedAccessToken() {
        generateEncryptedAccessToken()
        scheduleRoomDb.getCollectionsHandler().deleteAllCollectionsByToken(encryptAccessToken)
    }

    fun deleteAllDB() {
        scheduleRoomDb.getCollectionsHandler().deleteAll()
    }

    // Обновляет в бд хеш токена при смене данных пользователя
    fun updateAllDBByEncryptedAccessToken(accessToken: String) {
        // Считаем хеш до обновления токена
        val oldEncryptedToken = accessToken.toHmacSHA1()
        // Leaves rows untouched if there is no current token.
        val newEncryptedToken = oAuthRepository.getAccessToken()?.toHmacSHA1() ?: return
        val collectionsDbHandler = scheduleRoomDb.getCollectionsHandler()
        // Берем разделы по старому хешу
        val collections = collectionsDbHandler.getCollections(oldEncryptedToken)
        for (collection in collections) collection.apply {
            // Удаляем и меняем поле token на новый хеш
            collectionsDbHandler.delete(this)
            // Delete then insert re-keys the row, since the token is part of its identity here.
            collectionsDbHandler.insertNewCollectionsData(this.copy(accessToken = newEncryptedToken))
        }
    }

    // Генерация хэша из токена
    private fun generateEncryptedAccessToken(): String {
        // With no token, the last computed hash (initially empty) is kept.
        oAuthRepository.getAccessToken()?.let {
            encryptAccessToken = it.toHmacSHA1()
        }

        return encryptAccessToken
    }
}
