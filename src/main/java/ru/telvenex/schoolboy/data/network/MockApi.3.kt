package ru.telvenex.schoolboy.data.network

import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Query
import ru.telvenex.schoolboy.data.network.request.ChangeHomeworkStatusRequest
import ru.telvenex.schoolboy.data.network.request.GetAcademicTermListRequest
import ru.telvenex.schoolboy.data.network.request.GetHomeworkListRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectAverageMarkListRequest
import ru.telvenex.schoolboy.data.network.request.PeriodRequest
import ru.telvenex.schoolboy.data.network.response.ChangeHomeworkStatusResponse
import ru.telvenex.schoolboy.data.network.response.EventStatusResponse
import ru.telvenex.schoolboy.data.network.response.GetHomeworkListResponse
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListResponse
import ru.telvenex.schoolboy.data.network.response.HomeworkAnswerAttachment
import ru.telvenex.schoolboy.data.network.response.HomeworkResults
import ru.telvenex.schoolboy.data.network.response.UserRating
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.event.DeletedCurrentEvent
import ru.telvenex.schoolboy.domain.event.Event
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.domain.performance.MarkAverage
import ru.telvenex.schoolboy.domain.performance.MarkProgress
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark
import ru.telvenex.schoolboy.domain.performance.getMarkNumber
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import kotlin.random.Random

// This file holds one section of the MockApi class: its fake endpoints for
// removing events, answering and reading homework, and fetching term and
// subject grade summaries.
@Suppress("NAME_SHADOWING", "KotlinConstantConditions")
class MockApi : Api {

    private val event = mutableListOf<ScheduleItemLesson>()

    /**
     * Matches an item by parsing its toString() text rather than by field, so it relies on the
     * data-class string form containing "id=<value>," and "occurrenceBegin=<value>)".
     * substringAfterLast picks the last "id=" in the text, so a nested object printed after the
     * top-level id decides the match.
     */
    private fun deletedCurrentEventFilter(deletedCurrentEvent: DeletedCurrentEvent): (Any) -> Boolean =
        {
            (it.toString().substringAfterLast("id=")
                .substringBefore(",")) == deletedCurrentEvent.id.toString() &&
                    it.toString().substringAfterLast("occurrenceBegin=")
                        .substringBefore(")") == deletedCurrentEvent.occurrenceBegin.toString()
        }


    override suspend fun deleteCurrentEvent(event: DeletedCurrentEvent): Response<ResponseBody> {
        delay(500)

        // removeIf drops every stored item whose printed id and occurrence start both match, so
        // duplicates are all removed in one call; no match leaves the list unchanged and still
        // reports success.
        this.event.removeIf(deletedCurrentEventFilter(event))

        return Response.success(null)
    }

    /**
     * Compares only the printed id, so every occurrence of a recurring item with that id is
     * removed, not one occurrence.
     */
    private fun deleteEventFilter(eventId: String): (Any) -> Boolean = {
        (it.toString().substringAfterLast("id=")
            .substringBefore(",")) == eventId

    }

    override suspend fun deleteEvent(@Query("eventId") eventId: String): Response<ResponseBody> {
        delay(500)

        // Succeeds with an empty body whether or not anything was removed.
        event.removeIf(deleteEventFilter(eventId))

        return Response.success(null)
    }

    override suspend fun editEvent(eventId: String, event: Event): EventStatusResponse {
        TODO("Not yet implemented")
    }

    override suspend fun changeHomeworkStatus(request: ChangeHomeworkStatusRequest): ChangeHomeworkStatusResponse {
        delay(500)
        // The note is force-unwrapped, so a request without a note throws NullPointerException
        // instead of returning a response.
        return ChangeHomeworkStatusResponse(request.completed, request.note!!)
    }

    override suspend fun uploadAnswer(
        homeworkId: String,
        file: MultipartBody.Part
    ): HomeworkAnswerAttachment {
        TODO("Not yet implemented")
    }

    override suspend fun deleteAnswer(
        homeworkId: String,
        attachmentId: Int
    ): Response<ResponseBody> {
        TODO("Not yet implemented")
    }

    override suspend fun getResults(homeworkLrsId: Long): HomeworkResults {
        TODO("Not yet implemented")
    }

    // endregion

    // region homeworks

    private val homework = listOf(
        Homework(
            id = "1",
            topic = "Словарный диктант №3",
            comment = null,
            deadline = LocalDateTime.now().plusMinutes(20),
            subject = "Русский язык",
            fileName = "",
            fileId = "",
            fileUrl = "",
            homeworkType = Homework.HomeworkType.INDIVIDUAL,
            status = Homework.HomeworkStatus.NOT_COMPLETED,
            event = null
        ),
        Homework(
            id = "2",
            topic = "Контрольное упражнение ",
            comment = null,
            deadline = LocalDateTime.now().plusMinutes(5),
            subject = "История",
            fileName = "",
            fileId = "",
            fileUrl = "",
            homeworkType = Homework.HomeworkType.INDIVIDUAL,
            status = Homework.HomeworkStatus.NOT_COMPLETED,
            event = null
        ),
        Homework(
            id = "3",
            topic = "Лабораторная работа №1 «Поверхностное натяжение».",
            comment = null,
            deadline = LocalDateTime.now().plusDays(2),
            subject = "Физика",
            fileName = "",
            fileId = "",
            fileUrl = "",
            homeworkType = Homework.HomeworkType.INDIVIDUAL,
            status = Homework.HomeworkStatus.NOT_COMPLETED,
            event = null
        ),
        Homework(
            id = "4",
            topic = "Тест к уроку 8.5",
            comment = null,
            deadline = LocalDateTime.now().plusDays(4),
            subject = "Английский язык",
            fileName = "",
            fileId = "",
            fileUrl = "",
            homeworkType = Homework.HomeworkType.INDIVIDUAL,
            status = Homework.HomeworkStatus.NOT_COMPLETED,
            event = null
        ),
        Homework(
            id = "5",
            topic = "Тест к уроку 8.5",
            comment = null,
            deadline = LocalDateTime.now().plusDays(4),
            subject = "Английский язык",
            fileName = "",
            fileId = "",
            fileUrl = "",
            homeworkType = Homework.HomeworkType.INDIVIDUAL,
            status = Homework.HomeworkStatus.COMPLETED,
            event = null
        )
    )

    /**
     * Fixed counts and a period spanning today from 00:00 to 23:29, regardless of the requested
     * period.
     */
    override suspend fun getHomeworkProgress(requestPeriod: PeriodRequest): HomeworkProgress =
        HomeworkProgress(
            completedCount = 4,
            notCompletedCount = 2,
            isActive = false,
            period = Period(
                beginDate = LocalDate.now().atTime(0, 0),
                endDate = LocalDate.now().atTime(23,29)
            )
        )

    override suspend fun getHomeworkList(@Body request: GetHomeworkListRequest): GetHomeworkListResponse {
        delay(500)

        val selectedHomework = mutableListOf<Homework>()

        // Deadlines are computed once, relative to when this object was built, so items 1 and 2
        // (20 and 5 minutes ahead) drift out of a "today" window as time passes or across
        // midnight.
        homework.forEach {
            // Both bounds are inclusive. A null deadline falls back to the current time on the
            // upper bound only.
            if (request.period.begin <= it.deadline && (it.deadline
                    ?: LocalDateTime.now()) <= request.period.end
            ) {
                selectedHomework.add(it)
            }
        }

        return GetHomeworkListResponse(selectedHomework)
    }

    override suspend fun getAcademicTerms(request: GetAcademicTermListRequest): AcademicTerms {
        delay(500)
        return AcademicTerms(
            academicTerms = academicTerms.values.toList(),
            group = AcademicTerms.TermGroup.valueOf("QUARTER")
        )
    }

    override suspend fun getSubjectAverageMarkList(request: GetSubjectAverageMarkListRequest): GetSubjectAverageMarkListResponse {
        delay(500)

        // Terms "3" and "4" return no subject rows, which exercises the empty-list state; the
        // rating is the same fixed value on every path.
        if (request.academicTermId == "3") {
            return GetSubjectAverageMarkListResponse(
                markPeriods = listOf(),
                userRating = UserRating(Integer.valueOf("1"), "1", "1")
            )
        }

        if (request.academicTermId == "4") {
            return GetSubjectAverageMarkListResponse(
                markPeriods = listOf(),
                userRating = UserRating(Integer.valueOf("1"), "1", "1")
            )
        }

        // Seeding with the current time makes each call produce a different mix of term marks and
        // averages.
        val rnd = Random(System.currentTimeMillis())

        val result = mutableListOf<SubjectAverageMark>()

        // Each subject gets exactly one of the two: a term mark when the coin flip is false, or a
        // computed average when it is true, never both.
        subjects.forEach { subject ->
            val onlySubjectMark = rnd.nextBoolean()

            val markAcademicTerm = if (onlySubjectMark) {
                null
            } else {
                // Can still be null when no term mark exists for this subject and term.
                academicTermMarks.firstOrNull {
                    it.subjectId == subject.id && it.academicTermId == request.academicTermId
                }
            }

            val averageMark = if (onlySubjectMark) {
                // Force-unwraps the subject's marks, so every entry in subjects must have a key in
                // subjectMarks. An empty mark list gives 0/0, which formats as "NaN".
                val sumOfMark = subjectMarks[subject]!!.sumOf { it.value.getMarkNumber() }
                val countOfMark = subjectMarks[subject]!!.count()
                // Averages the numeric marks to two decimals, e.g. marks 5, 4, 4 give 13/3 =
                // "4.33". String.format uses the default locale, so the decimal separator may be a
                // comma.
                val newAverageMark = String.format("%.2f", sumOfMark.toDouble()/countOfMark)

                // The upper bound is exclusive, so the values are 0, 1 or 2, and each progress
                // value is equally likely.
                val progress = when (rnd.nextInt(from = 0, until = 3)) {
                    0 -> MarkProgress.UP
                    1 -> MarkProgress.DOWN
                    else -> MarkProgress.STABLE
                }

                MarkAverage(
                    value = newAverageMark,
                    progress = progress
                )
            } else {
                null
            }

            result.add(
                element = SubjectAverageMark(
                    subject = subject,
                    markAcademicTerm = markAcademicTerm,
                    averageMark = averageMark
                )
            )
        }

        return GetSubjectAverageMarkListResponse(
            markPeriods = result,
            userRating = UserRating(Integer.valueOf("1"), "1", "1")
        )
    }

}
