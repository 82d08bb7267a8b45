/*
 * Keeps one subject's performance record as flat strings, with the subject, its marks and its term
 * and average marks stored as JSON text, and rebuilds the domain SubjectPerformance from them.
 * toSubjectPerformance parses each JSON field with the shared default Gson and passes
 * motivationText through unchanged.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.domain.performance.MarkAcademicTerm
import ru.telvenex.schoolboy.domain.performance.MarkAverage
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.performance.SubjectPerformance
import ru.telvenex.schoolboy.domain.subject.Subject
import ru.telvenex.schoolboy.util.getDefaultGson

/**
 * academicTermId, subjectId, dateUpdate and accessToken are kept here but are not passed into
 * SubjectPerformance.
 */
data class SubjectPerformanceRoomEntity(

    val academicTermId: String,

    val subjectId: String,

    val dateUpdate: String?,

    val accessToken: String,

    val subject: String,

    val marks: String?,

    val markAcademicTerm: String?,

    val markAverage: String?,

    val motivationText: String?
) {

    fun toSubjectPerformance(): SubjectPerformance {
        // subject is non-null, so it is always parsed, and malformed JSON makes Gson throw here.
        val subject = this.subject.run {
            getDefaultGson().fromJson<Subject>(this, object: TypeToken<Subject>() {}.type)
        }
        // A null JSON field stays null instead of being parsed; the same holds for the two fields
        // below.
        val marks = marks?.run{
            getDefaultGson().fromJson<List<MarkLesson>>(this,object: TypeToken<List<MarkLesson>>(){}.type)
        }
        val markAcademicTerm =markAcademicTerm?.run{
            getDefaultGson().fromJson<MarkAcademicTerm>(this,object: TypeToken<MarkAcademicTerm>(){}.type)
        }
        val markAverage = markAverage?.run{
            getDefaultGson().fromJson<MarkAverage>(this,object: TypeToken<MarkAverage>(){}.type)
        }

        return SubjectPerformance(subject = subject, marks = marks, markAcademicTerm = markAcademicTerm, markAverage = markAverage, motivationText = motivationText)
    }
}
