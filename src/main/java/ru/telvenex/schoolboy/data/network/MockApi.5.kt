package ru.telvenex.schoolboy.data.network

import java.time.LocalDateTime
import java.time.Month
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import retrofit2.Response
import ru.telvenex.schoolboy.data.network.request.ChangeDigestViewedRequest
import ru.telvenex.schoolboy.data.network.request.LessonRequest
import ru.telvenex.schoolboy.data.network.response.AccumulatedStatus
import ru.telvenex.schoolboy.data.network.response.Destination
import ru.telvenex.schoolboy.data.network.response.GetDigestListResponse
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.journal.Digest
import ru.telvenex.schoolboy.domain.lesson.AbsentReason
import ru.telvenex.schoolboy.domain.lesson.Classroom
import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.domain.lesson.Teacher
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue
import ru.telvenex.schoolboy.domain.profile.ProfileAllowed
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.domain.subject.Subject

// Mock implementation of the API that returns canned profile, lesson, digest and
// schedule data, with short artificial delays on some calls.
class MockApi : Api {

    override suspend fun getProfileAllowed(): Response<ProfileAllowed> {
        delay(500)
        // A successful response whose body is null.
        return Response.success(
            null
        )
    }

    override suspend fun getLesson(request: LessonRequest): Lesson {
        // The request is ignored; every call returns the same canned lesson after half a second.
        delay(500)
        return getLesson()
    }

    override suspend fun getCollections(collectionIds: String): Response<ResponseBody> {
        TODO("Not yet implemented")
    }

    /**
     * Returns the shared digests list, so anything added to it later shows up here.
     */
    override suspend fun getDigests(): GetDigestListResponse {
        delay(500)
        return GetDigestListResponse(digests)
    }

    override suspend fun changeDigestViewed(request: ChangeDigestViewedRequest): Digest {
        delay(500)
        // first throws NoSuchElementException when no digest has the requested id; digests starts
        // empty, so every call fails until it is filled.
        val digest = digests.first { it.id == request.digestId }
        // Builds a fresh Digest with viewed forced to true instead of changing the stored one, so
        // a later getDigests still reports the old viewed state.
        return Digest(
            id = digest.id,
            period = digest.period,
            viewed = true,
            cards = digest.cards,
            achievements = digest.achievements
        )
    }

    private fun getService(): Service {
        return Service(
            "https://mock-files.example/files/65306666663831392d653861382d346466372d393539642d393432636430323138333831",
            Destination(
                type = null,
                name = "Tele2"
            ),
            "3947",
            1,
            "Tele2",
            "deeplink",
            "#35BABA",
            "Tele2")
    }

    private fun getContentDialogPromo(): List<PromoDialogContent?> {
        // A single-element list holding null, so callers see one entry with no content.
        return listOf(null)
    }

    private fun getAccumulatedStatusNew(): Response<AccumulatedStatus> {
        // Always an HTTP 400 error with a null body.
        return Response.error(400, null)
    }

    private fun getLesson(): Lesson {
        // Fixed start time so the mock lesson is the same on every run; the period spans 08:00 to
        // 08:45.
        val dateTime = LocalDateTime.of(2020, Month.AUGUST, 15, 8, 0)
        val period = Period(dateTime, dateTime.plusMinutes(45))
        val classroom = Classroom("42", "каб. 42")
        // Requires subjects to hold at least one entry, otherwise this throws
        // IndexOutOfBoundsException.
        val subject = subjects[0]
        val absentReasons = listOf(AbsentReason.SICK, AbsentReason.SKIPPED)

        return Lesson(
            "3947",
            period,
            classroom,
            subject,
            "Запятая, точка с запятой, запятая и тире " +
                    "в бессоюзных сложных предложениях",
            absentReasons,
            null,
            teacher,
            homework,
            listOf(
                MarkLesson(
                    value = MarkLessonValue.AVERAGE,
                    description = "Домашняя работа",
                    date = dateTime.toLocalDate()
                ), MarkLesson(
                    value = MarkLessonValue.EXCELLENT,
                    description = "Работа на уроке",
                    date = dateTime.toLocalDate()
                )
            )
        )
    }

    /**
     * Returns one lesson built from getLesson plus one event two years later; the event has no
     * classroom or marks and uses id "0".
     */
    private fun getInitEvent(): MutableList<ScheduleItemLesson> {
        val dateTime = LocalDateTime.of(2022, Month.AUGUST, 24, 8, 0)
        return mutableListOf(
            ScheduleItemLesson(
                name = getLesson().subject.title,
                getLesson().period,
                getLesson().classroom,
                getLesson().id,
                getLesson().marks,
            ),
            ScheduleItemLesson(
                "доделать ивенты",
                Period(dateTime, dateTime.plusMinutes(45)),
                null,
                "0",
                null,
                isEvent = true
                )
        )
    }

    private val digests = mutableListOf<Digest>()
    private val homework = listOf<Homework>()
    private val subjects: List<Subject>
    private val teacher: Teacher
}
