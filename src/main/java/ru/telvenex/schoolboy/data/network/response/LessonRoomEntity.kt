/*
 * Stores one lesson as a row whose nested objects are kept as JSON strings, and toLesson rebuilds
 * a domain Lesson by parsing each string with defaultGson. Ids and the theme pass through
 * unchanged, and each nullable JSON column becomes null in the Lesson when absent.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken

import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.PeriodEntity
import ru.telvenex.schoolboy.domain.lesson.AbsentReason
import ru.telvenex.schoolboy.domain.lesson.Classroom
import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.domain.lesson.Teacher
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.performance.Comment
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.subject.Subject
import ru.telvenex.schoolboy.util.defaultGson

/**
 * Apart from accessToken, lessonId, dateUpdate, periodForStorage and theme, every field holds
 * serialized JSON. materials and themeIds default to null, so rows built without them still
 * construct.
 */
data class LessonRoomEntity(
    val accessToken: String,
    val lessonId: String,
    val dateUpdate: String?,
    val periodForStorage: PeriodEntity,
    val period: String,
    val classroom: String?,
    val subject: String,
    val theme: String?,
    val absenceReasons: String?,
    val comment: String?,
    val teacher: String,
    val homeworks: String?,
    val marks: String?,
    val materials: String? = null,
    val themeIds: String? = null,
){
    /**
     * period, subject and teacher are parsed without a null check, so a malformed string there
     * makes Gson throw instead of returning a partial Lesson. accessToken, dateUpdate and
     * periodForStorage are not read here.
     */
    fun toLesson(): Lesson{
        // List columns use an anonymous TypeToken subclass because a plain Class loses the element
        // type to erasure, and Gson would then build generic maps as elements. For example,
        // themeIds "[3,7]" becomes a List<Int> of 3 and 7.
        return Lesson(
            id = this.lessonId,
            period = defaultGson.fromJson(
                this.period,
                Period::class.java
            ),
            classroom = if(this.classroom != null) defaultGson.fromJson(
                this.classroom,
                Classroom::class.java
            ) else null,
            subject = defaultGson.fromJson(
                this.subject,
                Subject::class.java
            ),
            theme = this.theme,
            absenceReasons = if(this.absenceReasons != null) defaultGson.fromJson<List<AbsentReason>>(
                this.absenceReasons,
                object : TypeToken<List<AbsentReason>>() {}.type
            ) else null,
            comment = if(this.comment != null) defaultGson.fromJson(
                this.comment,
                Comment::class.java
            ) else null,
            teacher = defaultGson.fromJson(
                this.teacher,
                Teacher::class.java
            ),
            homeworks = if(this.homeworks != null) defaultGson.fromJson<List<Homework>>(
                this.homeworks,
                object : TypeToken<List<Homework>>() {}.type
            ) else null,
            marks = if(this.marks != null) defaultGson.fromJson<List<MarkLesson>>(
                this.marks,
                object : TypeToken<List<MarkLesson>>() {}.type
            ) else null,
            materials = if(this.materials != null) defaultGson.fromJson<List<HomeworkMaterials>>(
                this.materials,
                object : TypeToken<List<HomeworkMaterials>>() {}.type
            ) else null,
            themeIds = if(this.themeIds != null) defaultGson.fromJson<List<Int>>(
                this.themeIds,
                object : TypeToken<List<Int>>() {}.type
            ) else null,
        )
    }
}
