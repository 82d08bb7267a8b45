/*
 * Keeps a study class with its type stored as a JSON string, and turns it into a StudyClass by
 * parsing that string with the shared Gson.
 */
package ru.telvenex.schoolboy.domain.profile

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.util.getDefaultGson

data class StudyClassEntity(
    val idStudyClass: String,
    val title: String,
    val classType: String
) {

    fun toStudyClass(): StudyClass {
        return StudyClass(
            id = this.idStudyClass,
            title = this.title,
            getDefaultGson().fromJson<ClassType>(
                this.classType,
                object : TypeToken<ClassType>() {}.type
            )
        )
    }

}
