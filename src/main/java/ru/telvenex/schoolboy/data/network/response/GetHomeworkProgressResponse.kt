/*
 * Wraps the homework-progress object that the JSON body carries under the key homeworkProgress,
 * read through its Moshi adapter.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.telvenex.schoolboy.domain.homework.HomeworkProgress

@JsonClass(generateAdapter = true)
data class GetHomeworkProgressResponse(@Json(name = "homeworkProgress") val homeworkProgress: HomeworkProgress)
