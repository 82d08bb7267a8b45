/*
 * Provides an in-memory Api plus shared sample data. Top-level values hold a fixed profile,
 * school, class, achievement cards and a mutable story list, and MockApi answers calls from them
 * after delay() pauses of half a second to five seconds. The event calls share one list that
 * createEvent seeds and extends and the two delete calls prune, so getSchedule reflects earlier
 * calls on the same instance. Mark data comes from presets built at construction, combined with
 * random choices seeded by the clock. The year and final mark calls throw or answer empty on
 * purpose for part of their draws.
 */
package ru.telvenex.schoolboy.data.network

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Month
import java.time.ZoneId
import kotlin.random.Random
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.model.Authorization
import ru.telvenex.schoolboy.data.network.model.Feed
import ru.telvenex.schoolboy.data.network.model.enums.AchievementsOrderType
import ru.telvenex.schoolboy.data.network.request.AchievementSyncRequest
import ru.telvenex.schoolboy.data.network.request.ChangeDigestViewedRequest
import ru.telvenex.schoolboy.data.network.request.ChangeHomeworkStatusRequest
import ru.telvenex.schoolboy.data.network.request.GetAcademicTermListRequest
import ru.telvenex.schoolboy.data.network.request.GetClassroomMarkRequest
import ru.telvenex.schoolboy.data.network.request.GetHomeworkListRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectAverageMarkListRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectFinalMarkListRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectYearMarkListRequest
import ru.telvenex.schoolboy.data.network.request.LessonRequest
import ru.telvenex.schoolboy.data.network.request.PeriodRequest
import ru.telvenex.schoolboy.data.network.request.PhoneRequest
import ru.telvenex.schoolboy.data.network.request.SettingsRule
import ru.telvenex.schoolboy.data.network.request.StoryArchiveRequest
import ru.telvenex.schoolboy.data.network.request.StoryButtonRequest
import ru.telvenex.schoolboy.data.network.request.StoryMasterRequest
import ru.telvenex.schoolboy.data.network.request.StoryStatePollRequest
import ru.telvenex.schoolboy.data.network.request.StoryWatchedRequest
import ru.telvenex.schoolboy.data.network.request.TokenRequest
import ru.telvenex.schoolboy.data.network.request.VkUserRequest
import ru.telvenex.schoolboy.data.network.response.AccumulatedStatus
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.AchievementPeriod
import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.data.network.response.ChangeHomeworkStatusResponse
import ru.telvenex.schoolboy.data.network.response.CheckApiResponse
import ru.telvenex.schoolboy.data.network.response.DeleteDisconnectVkUserResponse
import ru.telvenex.schoolboy.data.network.response.Destination
import ru.telvenex.schoolboy.data.network.response.EventStatusResponse
import ru.telvenex.schoolboy.data.network.response.GetAchievementsBalanceResponse
import ru.telvenex.schoolboy.data.network.response.GetAchievementsResponse
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubject
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksResponse
import ru.telvenex.schoolboy.data.network.response.GetDigestListResponse
import ru.telvenex.schoolboy.data.network.response.GetHomeworkListResponse
import ru.telvenex.schoolboy.data.network.response.GetServicesResponse
import ru.telvenex.schoolboy.data.network.response.GetStoryResponse
import ru.telvenex.schoolboy.data.network.response.GetStoryResponseFromId
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListResponse
import ru.telvenex.schoolboy.data.network.response.GetSubjectYearMarkListResponse
import ru.telvenex.schoolboy.data.network.response.HomeworkAnswerAttachment
import ru.telvenex.schoolboy.data.network.response.HomeworkResults
import ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryResponse
import ru.telvenex.schoolboy.data.network.response.NotificationsResponse
import ru.telvenex.schoolboy.data.network.response.NotificationsViewedResponse
import ru.telvenex.schoolboy.data.network.response.Payload
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.data.network.response.SettingsTerm
import ru.telvenex.schoolboy.data.network.response.StatusSendResponse
import ru.telvenex.schoolboy.data.network.response.StoryArchiveEntityOne
import ru.telvenex.schoolboy.data.network.response.SyncAchievements
import ru.telvenex.schoolboy.data.network.response.UserId
import ru.telvenex.schoolboy.data.network.response.UserRating
import ru.telvenex.schoolboy.data.network.response.VkIdStatusType
import ru.telvenex.schoolboy.data.network.response.VkUserResponse
import ru.telvenex.schoolboy.domain.AndroidCheckVersion
import ru.telvenex.schoolboy.domain.MiddlewareCodebaseVersion
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.Reward
import ru.telvenex.schoolboy.domain.event.DeletedCurrentEvent
import ru.telvenex.schoolboy.domain.event.Event
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.domain.journal.Digest
import ru.telvenex.schoolboy.domain.lesson.AbsentReason
import ru.telvenex.schoolboy.domain.lesson.Classroom
import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.domain.lesson.Teacher
import ru.telvenex.schoolboy.domain.notifications.NotificationsViewed
import ru.telvenex.schoolboy.domain.notifications.Page
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.AcademicTermWithMark
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.domain.performance.MarkAcademicTerm
import ru.telvenex.schoolboy.domain.performance.MarkAverage
import ru.telvenex.schoolboy.domain.performance.MarkExam
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.performance.MarkLessonValue
import ru.telvenex.schoolboy.domain.performance.MarkProgress
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMark
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMarkWithClass
import ru.telvenex.schoolboy.domain.performance.SubjectPerformance
import ru.telvenex.schoolboy.domain.performance.SubjectPerformanceId
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark
import ru.telvenex.schoolboy.domain.performance.getMarkNumber
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.ClassType
import ru.telvenex.schoolboy.domain.profile.PhoneParticipant
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.profile.ProfileAllowed
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.profile.School
import ru.telvenex.schoolboy.domain.profile.SchoolType
import ru.telvenex.schoolboy.domain.profile.StudyClass
import ru.telvenex.schoolboy.domain.schedule.Schedule
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.domain.subject.Subject
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models.MyPointsAchievementExample
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models.MyPointsAchievementQaA

/**
 * Used only by userProfile. getSubjectFinalMarkList declares a local studyClass that shadows it,
 * which the NAME_SHADOWING suppression on MockApi covers.
 */
private val studyClass = StudyClass("7", "7A", ClassType.SEVENTH)

/**
 * Fixed school fed into userProfile; its arguments follow School's constructor order.
 */
private val school = School("3", "Гимназия №3", "Илон Маск", "", SchoolType.SCHOOL, "республика Татарстан")

/**
 * Public mutable list shared by every MockApi: getStories returns it and getStoriesDetailEntity
 * searches it. It starts empty, so stories appear only once other code assigns it.
 */
var storyDetail: List<Feed> = listOf()

/**
 * Returned unchanged, wrapped in a success Response, by getUserProfile. Its values are positional
 * and follow Profile's constructor.
 */
private val userProfile: Profile = Profile(
    "Иван",
    "Смирнов",
    "Андреевич",
    "1994-12-25",
    "ох какой мужчина",
    "unknown",
    "unknown",
    studyClass,
    school,
    listOf("татарские проекты"),
    listOf("математика, физика, информатика, английский язык"),
    "12345",
    "12345",
    null
)

/**
 * A single public sample achievement. It reports 25 unlocks while its unlockedAt list is empty, so
 * the two fields need not agree.
 */
val mockAchievements = listOf<AchievementMain>(
    AchievementMain(
        image = "https://media.example/files/65082a6d-14c86066.svg",
        name = "Здоров как бык",
        description = "Здоров как бык",
        category = AchievementCategoryType.ORDINARY,
        recurrent = false,
        reward = Reward(0),
        period = AchievementPeriod(null, null),
        drugoeDeloId = null,
        achievementId = "272b83e7-ce94-4184-9d50-826f909dc7b5",
        unlockedAt = listOf<LocalDateTime>(),
        unlockedTimes = 25
    )
)

/**
 * Each call builds a new list of four cards. Each card holds resource ids for its title,
 * description and background colour plus a fixed point value, and the ids are resolved by whoever
 * displays them.
 */
fun getMyPointsAchievementsExampleList() = listOf<MyPointsAchievementExample>(
    MyPointsAchievementExample(
        title = R.string.my_points_achievements_example_title_1,
        description = R.string.my_points_achievements_example_description_1,
        backgroundColor = R.color.my_points_bg_card_1,
        value = 600
    ),
    MyPointsAchievementExample(
        title = R.string.my_points_achievements_example_title_2,
        description = R.string.my_points_achievements_example_description_2,
        backgroundColor = R.color.my_points_bg_card_2,
        value = 11250
    ),
    MyPointsAchievementExample(
        title = R.string.my_points_achievements_example_title_3,
        description = R.string.my_points_achievements_example_description_3,
        backgroundColor = R.color.my_points_bg_card_3,
        value = 4200
    ),
    MyPointsAchievementExample(
        title = R.string.my_points_achievements_example_title_4,
        description = R.string.my_points_achievements_example_description_4,
        backgroundColor = R.color.my_points_bg_card_4,
        value = 2200
    )
)

/**
 * Each call builds five question and answer pairs as string resource ids, numbered 0 to 4 in the
 * resource names.
 */
fun getMyPointsAchievementQaAList() = listOf<MyPointsAchievementQaA>(
    MyPointsAchievementQaA(
        question = R.string.my_points_achievements_quetion_0,
        answer = R.string.my_points_achievements_answer_0
    ),
    MyPointsAchievementQaA(
        question = R.string.my_points_achievements_quetion_1,
        answer = R.string.my_points_achievements_answer_1
    ),
    MyPointsAchievementQaA(
        question = R.string.my_points_achievements_quetion_2,
        answer = R.string.my_points_achievements_answer_2
    ),
    MyPointsAchievementQaA(
        question = R.string.my_points_achievements_quetion_3,
        answer = R.string.my_points_achievements_answer_3
    ),
    MyPointsAchievementQaA(
        question = R.string.my_points_achievements_quetion_4,
        answer = R.string.my_points_achievements_answer_4
    )
)

// Mock implementation of the API that returns canned profile, lesson, digest and
// schedule data, with short artificial delays on some calls.
@Suppress("NAME_SHADOWING", "KotlinConstantConditions")
class MockApi : Api {
    // Returns fixed version values after a 500 ms pause, whatever the installed build is.
    override suspend fun getVersions(): CheckApiResponse {
        delay(500)
        return CheckApiResponse(AndroidCheckVersion(501030), MiddlewareCodebaseVersion("1.0.0d"))
    }

    // Story content is whatever storyDetail holds at call time, and the second argument is always
    // true.
    override suspend fun getStories(): GetStoryResponse {
        delay(500)
        return GetStoryResponse(storyDetail, true)
    }

    override suspend fun getStoriesFromId(id: Int): GetStoryResponseFromId {
        TODO("Not yet implemented")
    }

    // After a five-second pause, returns the first story whose id, as text, equals storyId. When
    // nothing matches, including when storyDetail is empty, the !! throws NullPointerException.
    override suspend fun getStoriesDetailEntity(request: StoryMasterRequest): Feed {
        delay(5000)
        return storyDetail.firstOrNull { it.id.toString() == request.storyId }!!
    }

    override suspend fun getArchiveResponse(request: StoryArchiveRequest): StoryArchiveEntityOne {
        TODO("Not yet implemented")
    }

    // The three stats calls return an Ok status at once and keep nothing, so nothing sent can be
    // observed later.
    override suspend fun sendPollStates(request: StoryStatePollRequest): StatusSendResponse {
        return StatusSendResponse("Ok")
    }

    override suspend fun sendButton(request: StoryButtonRequest): StatusSendResponse {
        return StatusSendResponse("Ok")
    }

    override suspend fun sendWatched(request: StoryWatchedRequest): StatusSendResponse {
        return StatusSendResponse("Ok")
    }

    override suspend fun registerToken(request: TokenRequest) {
        TODO("Not yet implemented")
    }

    override suspend fun unregisterToken(request: TokenRequest) {
        TODO("Not yet implemented")
    }

    // Waits five seconds, then returns exactly one service built by getService.
    override suspend fun getServices(): GetServicesResponse {
        delay(5000)
        return GetServicesResponse(listOf(getService()))
    }

    override suspend fun getEstimates(@Query("offset") offset: Int, @Query("limit") limit: Int): List<Payload> {
        TODO("Not yet implemented")
    }

    override suspend fun participate(@Path("userId") id: String, @Body request: PhoneParticipant): PromoDialogContent {
        delay(5000)
        return getContentDialogPromo()[Random.nextInt(0, 3)]!!
    }

    override suspend fun editNumberPhone(id: String, request: PhoneParticipant): PromoDialogContent {
        TODO("Not yet implemented")
    }

    override suspend fun getStatus(@Path("userId") id: String): Response<ResponseBody> {
        TODO("Not yet implemented")
    }

    override suspend fun getSettings(): SettingsRule {
        TODO("Not yet implemented")
    }

    override suspend fun sendSettings(request: SettingsRule) {
        TODO("Not yet implemented")
    }

    override suspend fun getNotifications(request: Page): NotificationsResponse {
        TODO("Not yet implemented")
    }

    override suspend fun markNotificationViewed(request: NotificationsViewed): NotificationsViewedResponse {
        TODO("Not yet implemented")
    }

    // Ignores filter, order and paging and answers at once, always with the same single recurrent
    // achievement that has a reward of 100 and zero unlocks.
    override suspend fun getAchievements(
        filter: AchievementCategoryType,
        order: AchievementsOrderType,
        offset: Int,
        limit: Int,
    ): GetAchievementsResponse {
        return GetAchievementsResponse(
            listOf(
                AchievementMain(
                    image = "https://cdn.onlinewebfonts.com/svg/download_90345.png",
                    name = "string",
                    description = "string",
                    category = AchievementCategoryType.ORDINARY,
                    recurrent = true,
                    reward = Reward(drugoeDelo = 100),
                    period = AchievementPeriod(
                        begin = null,
                        end = null,
                    ),
                    drugoeDeloId = null,
                    achievementId = "377aff72-b949-4c7d-aae4-e47a5f94c99f",
                    unlockedAt = emptyList(),
                    unlockedTimes = 0,
                ),
            ),
        )
    }

    // Not part of Api. It builds a 500 response with an empty body and throws it as HttpException,
    // the exception a real body-returning call raises on such a status, so error handling can be
    // exercised.
    fun getAchievementsFailure(): GetAchievementsResponse {
        val error = Response.error<ResponseBody>(
            500,
            ResponseBody.create(null, ""),
        )
        throw HttpException(error)
    }

    // After a half-second pause, returns a zero balance in the UNAUTHORIZED state.
    override suspend fun getAchievementsBalance(): GetAchievementsBalanceResponse {
        delay(500)
        return GetAchievementsBalanceResponse(Balance(VkIdStatusType.UNAUTHORIZED, value = 0))
    }

    override suspend fun getAchievementsSync(request: AchievementSyncRequest): SyncAchievements {
        TODO("Not yet implemented")
    }

    // Once any event is stored, the stored list is returned. Before that, a fresh list from
    // getInitEvent is returned but not kept, so deletes on an untouched mock remove nothing. The
    // period is always the sample lesson's, whatever was requested.
    override suspend fun getSchedule(requestPeriod: PeriodRequest): Schedule {
        delay(500)
        return Schedule(
            period = getLesson().period,
            items = if (event.size == 0) getInitEvent() else event
        )
    }

    // Times arrive as epoch seconds and are converted in the device's default zone. A null time
    // becomes epoch 0, so an event without times lands at the epoch start in local time.
    override suspend fun createEvent(event: Event): EventStatusResponse {
        delay(500)
        val begin = Instant.ofEpochSecond(event.timeBegin ?: 0).atZone(
            ZoneId.systemDefault()
        ).toLocalDateTime()
        val end = Instant.ofEpochSecond(event.timeEnd?: 0).atZone(
            ZoneId.systemDefault()
        ).toLocalDateTime()

        // The mock schedule is seeded with the initial events before the first addition
        if (this.event.size == 0) {
            this.event.addAll(getInitEvent())
        }

        // lessonId is read from the list size before the add, because the argument is built first:
        // after seeding two items, the first new event gets "2" and the next gets "3". After a
        // delete the size drops, so a later event can reuse an id still held by another item.
        // reoccurringDow is an empty string for repeating events and null otherwise.
        this.event.add(
            ScheduleItemLesson(
                text = event.name ?: "",
                period = Period(
                    begin = begin,
                    end = end
                ),
                null,
                lessonId = "${this.event.size}",
                null,
                reoccurringDow = if (event.repeatEvent == true) "" else null,
                isEvent = true
            )
        )
        // The status is an empty string, so the caller learns no id for the new event and must
        // re-read the schedule.
        return EventStatusResponse("")
    }

    // Shared state for the event calls: createEvent seeds and appends, deleteEvent and
    // deleteCurrentEvent remove, and getSchedule reads. It lives as long as this instance.
    private val event: MutableList<ScheduleItemLesson> = mutableListOf()

    // Matches on text rather than on fields. From the item's toString it takes what follows the
    // last "id=" up to the next comma and compares it with eventId. It then takes what follows the
    // last "occurrenceBegin=" up to ")" and compares it with timeBegin, and both must match. It is
    // typed (Any) so it fits removeIf on the list.
    private fun deletedCurrentEventFilter(deletedCurrentEvent: DeletedCurrentEvent): (Any) -> Boolean =
        {
            (it.toString().substringAfterLast("id=")
                .substringBefore(",")) == deletedCurrentEvent.eventId.toString() &&
                    it.toString().substringAfterLast("occurrenceBegin=")
                        .substringBefore(")") == deletedCurrentEvent.timeBegin.toString()
        }


    // The Boolean from removeIf is dropped, so the reply is success with a null body whether or
    // not an item matched.
    override suspend fun deleteCurrentEvent(event: DeletedCurrentEvent): Response<ResponseBody> {
        delay(500)

        this.event.removeIf(deletedCurrentEventFilter(event))

        return Response.success(null)
    }

    // Uses the same text match on the id only, so every stored item whose id text equals eventId
    // is removed, covering all occurrences.
    private fun deleteEventFilter(eventId: String): (Any) -> Boolean = {
        (it.toString().substringAfterLast("id=")
            .substringBefore(",")) == eventId

    }

    override suspend fun deleteEvent(@Query("eventId") eventId: String): Response<ResponseBody> {
        delay(500)

        event.removeIf(deleteEventFilter(eventId))

        return Response.success(null)
    }

    override suspend fun editEvent(eventId: String, event: Event): EventStatusResponse {
        TODO("Not yet implemented")
    }

    // Echoes the request: completed as sent, plus its note, which must be non-null or the !!
    // throws NullPointerException.
    override suspend fun changeHomeworkStatus(request: ChangeHomeworkStatusRequest): ChangeHomeworkStatusResponse {
        delay(500)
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
            text = "Словарный диктант №3",
            note = null,
            deadline = LocalDateTime.now().plusMinutes(20),
            lessonName = "Русский язык",
            completed = false
        ),
        Homework(
            id = "2",
            text = "Контрольное упражнение ",
            note = null,
            deadline = LocalDateTime.now().plusMinutes(5),
            lessonName = "История",
            completed = false
        ),
        Homework(
            id = "3",
            text = "Лабораторная работа №1 «Поверхностное натяжение».",
            note = null,
            deadline = LocalDateTime.now().plusDays(2),
            lessonName = "Физика",
            completed = false
        ),
        Homework(
            id = "4",
            text = "Тест к уроку 8.5",
            note = null,
            deadline = LocalDateTime.now().plusDays(4),
            lessonName = "Английский язык",
            completed = false
        ),
        Homework(
            id = "5",
            text = "Тест к уроку 8.5",
            note = null,
            deadline = LocalDateTime.now().plusDays(4),
            lessonName = "Английский язык",
            completed = true
        )
    )

    // Fixed answer of 4 completed out of 6, with a period of today from 00:00 to 23:29, whatever
    // period was requested.
    override suspend fun getHomeworkProgress(requestPeriod: PeriodRequest): HomeworkProgress =
        HomeworkProgress(
            completed = 4,
            total = 6,
            hasMore = false,
            period = Period(
                begin = LocalDate.now().atTime(0, 0),
                end = LocalDate.now().atTime(23,29)
            )
        )

    // Scans the five sample homeworks. Their deadlines were computed from LocalDateTime.now() when
    // this MockApi was built, so results drift with the instance's age. Right after creation, a
    // period covering the next hour returns items 1 and 2 (20 and 5 minutes ahead) and not items 3
    // to 5 (two and four days ahead).
    override suspend fun getHomeworkList(@Body request: GetHomeworkListRequest): GetHomeworkListResponse {
        delay(500)

        val selectedHomework = mutableListOf<Homework>()

        homework.forEach {
            // Both bounds are inclusive. A null deadline falls back to the current time.
            if (request.period.begin <= (it.deadline ?: LocalDateTime.now()) && (it.deadline
                    ?: LocalDateTime.now()) <= request.period.end
            ) {
                selectedHomework.add(it)
            }
        }

        return GetHomeworkListResponse(selectedHomework)
    }

    // valueOf throws IllegalArgumentException if TermGroup has no QUARTER constant. The list order
    // follows the preset map's value order.
    override suspend fun getAcademicTerms(request: GetAcademicTermListRequest): AcademicTerms {
        delay(500)
        return AcademicTerms(
            list = academicTerms.values.toList(),
            termGroup = AcademicTerms.TermGroup.valueOf("QUARTER")
        )
    }

    override suspend fun getSubjectAverageMarkList(request: GetSubjectAverageMarkListRequest): GetSubjectAverageMarkListResponse {
        delay(500)

        // Terms "3" and "4" return no marks, only the fixed rating, so empty-list handling can be
        // reached by choosing those terms.
        if (request.academicTermId == "3") {
            return GetSubjectAverageMarkListResponse(
                averageMarks = listOf(),
                userRating = UserRating(Integer.valueOf("1"), "1", "1")
            )
        }

        if (request.academicTermId == "4") {
            return GetSubjectAverageMarkListResponse(
                averageMarks = listOf(),
                userRating = UserRating(Integer.valueOf("1"), "1", "1")
            )
        }

        // Seeded with the current millisecond, so two calls in the same millisecond make identical
        // choices.
        val rnd = Random(System.currentTimeMillis())

        val result = mutableListOf<SubjectAverageMark>()

        subjects.forEach { subject ->
            val onlySubjectMark = rnd.nextBoolean()

            // For each subject a coin flip picks one of two shapes. With true only the computed
            // average is set, with false only the term mark from the preset; never both.
            val markAcademicTerm = if (onlySubjectMark) {
                null
            } else {
                academicTermMarks.firstOrNull {
                    it.subjectId == subject.id && it.academicTermId == request.academicTermId
                }
            }

            val averageMark = if (onlySubjectMark) {
                // The average is the sum of mark numbers over their count, with two decimals in
                // the default locale: marks 5, 4, 4 give 13 / 3 → "4.33", or "4,33" under a
                // comma-decimal locale. A subject missing from subjectMarks throws at the !!, and
                // an empty mark list gives 0 / 0, formatted as "NaN".
                val sumOfMark = subjectMarks[subject]!!.sumOf { it.value.getMarkNumber() }
                val countOfMark = subjectMarks[subject]!!.count()
                val newAverageMark = String.format("%.2f", sumOfMark.toDouble()/countOfMark)

                // nextInt(0, 3) yields 0, 1 or 2, so progress is UP, DOWN or STABLE with equal
                // odds and is unrelated to the marks.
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
                    markAverage = averageMark
                )
            )
        }

        // The rating is the same fixed value on every path.
        return GetSubjectAverageMarkListResponse(
            averageMarks = result,
            userRating = UserRating(Integer.valueOf("1"), "1", "1")
        )
    }

    private val academicTerms = AcademicTerm.createPreset()
    private val subjects = Subject.createPreset()
    private val academicTermMarks = MarkAcademicTerm.createPreset()
    // These presets are built once per instance in declaration order. examMarks and reexamMarks
    // read academicTerms and subjectMarks reads subjects, so these lines must stay below those.
    private val examMarks = MarkExam.createAcademicExamPreset(academicTerms.values)
    private val reexamMarks = MarkExam.createReexamPreset(academicTerms.values)
    private val subjectMarks = MarkLesson.createPreset(subjects)
    private val studyClasses = StudyClass.createPreset()

    // Throws IllegalArgumentException for an unknown subject id; otherwise it averages that
    // subject's preset marks.
    override suspend fun getSubjectPerformance(id: SubjectPerformanceId): SubjectPerformance {
        delay(1000)
        val subject = subjects.find { it.id == id.subjectId }
            ?: throw IllegalArgumentException("Wrong subject id")
        val rnd = Random(System.currentTimeMillis())
        val list = subjectMarks[subject]!!
        // Null mark values count as 0 but still add to the divisor: marks 5, null, 4 give 9 / 3 =
        // "3.00", not 4.50.
        val mark = String.format(
            "%.2f",
            list.sumOf { it.value?.getMarkNumber() ?: 0 }.toDouble().div(list.size)
        )
        val average = MarkAverage(
            value = mark,
            progress = when (rnd.nextInt(3)) {
                0 -> MarkProgress.UP
                1 -> MarkProgress.DOWN
                else -> MarkProgress.STABLE
            }
        )
        // markAcademicTerm is always null here, and marks repeats the map lookup already held in
        // list.
        return SubjectPerformance(
            subject = subject,
            marks = subjectMarks[subject],
            markAcademicTerm = null,
            markAverage = average,
            motivationText = "Так держать!"
        )
    }

    override suspend fun getAverageTermMark(request: GetSubjectAverageMarkListRequest): GetAverageMark {
        TODO("Not yet implemented")
    }

    override suspend fun getClassroomMarksRating(request: GetClassroomMarkRequest): GetClassroomMarksResponse {
        TODO("Not yet implemented")
    }

    override suspend fun getClassroomMarksRatingBySubject(
        academicTermId: Int,
        subjectId: Int
    ): GetClassroomMarksRatingBySubject {
        TODO("Not yet implemented")
    }

    override suspend fun getChangeHistoryMarks(markId: Long): MarkChangeHistoryResponse {
        TODO("Not yet implemented")
    }

    override suspend fun setSettingsTerm(settingsTerm: SettingsTerm): Response<ResponseBody> {
        TODO("Not yet implemented")
    }

    override suspend fun getSubjectYearMarkList(request: GetSubjectYearMarkListRequest): GetSubjectYearMarkListResponse {
        delay(500)
        // nextInt(100) gives 0 to 99. Values 0–29 throw (30 values), 30–50 return an empty list
        // (21 values) and 51–99 build the full table (49 values); the seed is the current
        // millisecond.
        val rnd = Random(System.currentTimeMillis())
        // Simulates a failure, an empty answer or a filled answer
        return when (val generated = rnd.nextInt(100)) {
            in 0 until 30 -> {
                throw Exception()
            }
            in 30..50 -> {
                GetSubjectYearMarkListResponse(emptyList())
            }
            else -> {
                val preset = mutableListOf<SubjectYearMark>()
                subjects.forEach { subject ->
                    val termsWithMarks = mutableListOf<AcademicTermWithMark>()
                    // The FINAL term is excluded. Every other term is paired with the subject's
                    // preset term mark, or with null when none exists, so each subject lists every
                    // non-final term.
                    academicTerms.values.filterNot { it.type == AcademicTermType.FINAL }.forEach { term ->
                        val mark = academicTermMarks.firstOrNull {
                            it.subjectId == subject.id && it.academicTermId == term.id
                        }
                        termsWithMarks.add(AcademicTermWithMark(term, mark))
                    }
                    preset.add(SubjectYearMark(subject, termsWithMarks))
                }
                GetSubjectYearMarkListResponse(preset)
            }
        }
    }

    override suspend fun getSubjectFinalMarkList(
        request: GetSubjectFinalMarkListRequest
    ): SubjectFinalMarkWithClass {
        delay(500)
        // Uses the same 30 / 21 / 49 split of nextInt(100) values as getSubjectYearMarkList.
        val rnd = Random(System.currentTimeMillis())
        // Simulates a failure, an empty answer or a filled answer
        return when (val generated = rnd.nextInt(100)) {
            in 0 until 30 -> {
                throw Exception()
            }
            in 30..50 -> {
                // The empty answer still names class "11", and first throws NoSuchElementException
                // if the class preset lacks that id.
                val studyClass = studyClasses.first { it.id == "11" }
                SubjectFinalMarkWithClass(studyClass, emptyList())
            }
            else -> {
                // A coin flip picks either the first ninth-grade class or the first class of any
                // other type; either first throws if the preset has no such class.
                val lessonClass = if (rnd.nextBoolean()) {
                    studyClasses.first { it.classType == ClassType.NINTH }
                } else {
                    studyClasses.first { it.classType != ClassType.NINTH }
                }
                val preset = mutableListOf<SubjectFinalMark>()
                subjects.forEach { subject ->
                    val currentTerm = academicTermMarks.firstOrNull {
                        it.subjectId == subject.id && it.academicTermId == request.academicTermId
                    }
                    val exam = examMarks.firstOrNull { it.subjectId == subject.id }
                    val reexam = reexamMarks.firstOrNull { it.subjectId == subject.id }
                    // The final mark is the subject's mark for whichever preset term has type
                    // FINAL. When no such term exists, the compared id is null.
                    val final = academicTermMarks.firstOrNull {
                        it.subjectId == subject.id &&
                                it.academicTermId == academicTerms.values
                            .firstOrNull { it.type == AcademicTermType.FINAL }?.id
                    }
                    preset.add(
                        SubjectFinalMark(
                            subject = subject,
                            yearMark = currentTerm,
                            markExam = exam,
                            markReexam = reexam,
                            finalMark = final,
                        )
                    )
                }
                SubjectFinalMarkWithClass(lessonClass, preset)
            }
        }
    }

    // After a half-second pause, returns the fixed top-level profile in a success response.
    override suspend fun getUserProfile(): Response<Profile> {
        delay(500)
        return Response.success(userProfile)
    }

    override suspend fun getUserId(): UserId {
        TODO("Not yet implemented")
    }

    override suspend fun photoUpload(file: MultipartBody.Part): Response<ResponseBody> {
        TODO("Not yet implemented")
    }

    override suspend fun removePhoto(): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun editPhone(phone: PhoneRequest): Response<ResponseBody> {
        TODO("Not yet implemented")
    }

    // Answers at once with a success holding zeros.
    override suspend fun createVkUser(vkUserRequest: VkUserRequest): Response<VkUserResponse> {
        return Response.success(VkUserResponse(0,0, 0))
    }

    // Returns success with zero counters and a placeholder authorization scheme and credentials.
    override suspend fun disconnectVkUser(): Response<DeleteDisconnectVkUserResponse> {
        return Response.success(
            DeleteDisconnectVkUserResponse(0, 0, 0, Authorization("scheme", "credentials"))
        )
    }

    // Returns a success status with a null body, so callers see isSuccessful true yet body() null.
    override suspend fun getProfileAllowed(): Response<ProfileAllowed> {
        delay(500)
        return Response.success(
            null
        )
    }

    // Ignores the request and returns the sample lesson from the private getLesson overload.
    override suspend fun getLesson(request: LessonRequest): Lesson {
        delay(500)
        return getLesson()
    }

    override suspend fun getCollections(collectionIds: String): Response<ResponseBody> {
        TODO("Not yet implemented")
    }

    // digests starts empty and nothing in this class adds to it, so the list returned is empty.
    override suspend fun getDigests(): GetDigestListResponse {
        delay(500)
        return GetDigestListResponse(digests)
    }

    // Returns a new Digest with viewed set to true and leaves the stored one unchanged. first
    // throws NoSuchElementException when no digest has the id.
    override suspend fun changeDigestViewed(request: ChangeDigestViewedRequest): Digest {
        delay(500)
        val digest = digests.first { it.id == request.digestId }
        return Digest(
            id = digest.id,
            period = digest.period,
            viewed = true,
            cards = digest.cards,
            achievements = digest.achievements
        )
    }

    // One fixed service entry; its arguments are positional and follow Service's constructor
    // order.
    private fun getService(): Service {
        return Service(
            "https://mock-files.example/files/65306666663831392d653861382d346466372d393539642d393432636430323138333831",
            Destination(
                args = null,
                link = "Tele2"
            ),
            "3947",
            1,
            "Tele2",
            "deeplink",
            "#35BABA",
            "Tele2")
    }

    private fun getContentDialogPromo(): List<PromoDialogContent?> {
        return listOf(null)
    }

    private fun getAccumulatedStatusNew(): Response<AccumulatedStatus> {
        return Response.error(400, null)
    }

    // Rebuilt on every call from fixed values: a 45-minute period from a set start, classroom 42,
    // the first preset subject, two absent reasons, the shared teacher and homework list, and two
    // marks dated on the lesson's day.
    private fun getLesson(): Lesson {
        val dateTime = LocalDateTime.of(2020, Month.AUGUST, 15, 8, 0)
        val period = Period(dateTime, dateTime.plusMinutes(45))
        val classroom = Classroom("42", "каб. 42")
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
                    lessonStartDateTime = dateTime.toLocalDate()
                ), MarkLesson(
                    value = MarkLessonValue.EXCELLENT,
                    description = "Работа на уроке",
                    lessonStartDateTime = dateTime.toLocalDate()
                )
            )
        )
    }

    // Seeds the schedule with the sample lesson, carrying its own id and marks, plus one 45-minute
    // event with lessonId "0". getLesson() runs five times, and each call builds a new lesson from
    // the same fixed values.
    private fun getInitEvent(): MutableList<ScheduleItemLesson> {
        val dateTime = LocalDateTime.of(2022, Month.AUGUST, 24, 8, 0)
        return mutableListOf(
            ScheduleItemLesson(
                text = getLesson().subject.title,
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

    // Private and never filled in this class, so getDigests and changeDigestViewed work on an
    // empty list.
    private val digests = mutableListOf<Digest>()
    // Declared last yet ready before any call, since all property initializers run during
    // construction; getLesson reads it.
    private val teacher: Teacher = Teacher("1", "Анна", "Иванова", "Петровна", null)
}
