package ru.telvenex.schoolboy.data.repository

import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import okhttp3.ResponseBody
import retrofit2.Response
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.Collections
import ru.telvenex.schoolboy.di.stringSuspending
import ru.telvenex.schoolboy.util.defaultGson

/**
 * Body text the server sends for an absent result.
 */
private const val NULL_RESPONSE_STRING = "null"

private const val THEME_IDS_QUERY_PREFIX = ","

/**
 * Репозиторий для работы с разделами
 */
class CollectionsRepository @Inject constructor(
    private val api: Api,
    private val collectionsRoomRepository: CollectionsRoomRepository,
) {

    // Поток разделов для слушателей
    private val collectionFlows = MutableSharedFlow<Collections?>(replay = 1)

    // Возвращает поток разделов
    fun getCollectionsFlow(): Flow<Collections> = collectionFlows.filterNotNull()

    // Загрузка разделов на диск (в оперативку)
    suspend fun loadCollections(collectionIds: List<Int>) {
        // With ids 3 and 7 the query becomes "3,7"; the whole query keys the cache row.
        val query = collectionIds.joinToString(THEME_IDS_QUERY_PREFIX)

        // Получаем данные из БД
        val collectionsFromDbAndTimeUpdate = collectionsRoomRepository.retrieveEncryptedCollectionsAndUpdateTime(query)
        // Holds the cached row's last update time plus one hour, or the current time when there is
        // no stored time, so an empty cache never counts as fresh.
        val timeUpdate = collectionsFromDbAndTimeUpdate.first

        // Проверяем время обновления
        val isOutdated = timeUpdate > LocalDateTime.now()

        // Проверяем время, если оно больше текущего, отправляем данные из бд
        val collectionResponse =
            if (isOutdated && collectionsFromDbAndTimeUpdate.second != null) {
                // Если остались актуальными
                collectionsFromDbAndTimeUpdate.second!!.toCollections()
            } else {
                // Удаление данных
                collectionsFromDbAndTimeUpdate.second?.let {
                    // Удаление данных из БД
                    collectionsRoomRepository.deleteCollections(it)
                } ?: run {
                    // Удаление всех данных с полученным токеном
                    collectionsRoomRepository.deleteAllCollectionsWithEncryptedAccessToken()
                }

                // Если время вышло или данных в БД нет, загружаем их с интернета
                api.getCollections(query).processCollectionsResponse(query)
            }

        // With replay = 1, a late subscriber still receives the last result; error results are
        // emitted as well.
        collectionFlows.emit(collectionResponse)
    }

    // Обработка полученных данных с сервера
    private suspend fun Response<ResponseBody>.processCollectionsResponse(queryString: String): Collections {
        val responseString = body()?.stringSuspending()
        val errorBodyString = errorBody()?.stringSuspending()

        // A non-null error body wins over any success body and becomes the Throwable message.
        return if(errorBodyString == null) {
            // A literal "null" body maps to an empty result and is not saved.
            if(responseString == NULL_RESPONSE_STRING) return Collections(null, null)

            // десериализация
            responseString?.let {
                val collectionsResponse = defaultGson.fromJson<Collections?>(
                    responseString,
                    object : TypeToken<Collections?>() {}.type
                )
                // Если успешно десериализовано, сохраняем в базу данных
                collectionsResponse?.apply {
                    // Only a successfully parsed result is written to the database; it is stored
                    // under the whole query.
                    collectionsRoomRepository.saveCollectionsResponseToDatabase(this, queryString)
                } ?: Collections(null, null)
            } ?: Collections(null, null)
        } else Collections(null, null, Throwable(errorBodyString))
    }
}
