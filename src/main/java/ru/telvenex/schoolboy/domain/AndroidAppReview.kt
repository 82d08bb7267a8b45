package ru.telvenex.schoolboy.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Модель с информацией о количестве просмотренных работ / сдач предрезультатов.
 + @property counterWatchedStories количество просмотров работ до момента проверки предрезультатов
 + @property preresultCheck флаг проверки предрезультатов
 + @property reviewSeated флаг оценки пользователем приложения в Google Play
 */
@JsonClass(generateAdapter = true)
data class AndroidAppReview(
    @Json(name = "counterWatchedStories") var counterWatchedStories: Int,
    @Json(name = "preresultCheck") var preresultCheck: Boolean,
    @Json(name = "reviewSeated") var reviewSeated: Boolean,
) : Serializable
