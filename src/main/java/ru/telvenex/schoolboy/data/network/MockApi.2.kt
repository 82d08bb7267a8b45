package ru.telvenex.schoolboy.data.network

import java.time.Instant
import java.time.ZoneId
import kotlin.random.Random
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query
import ru.telvenex.schoolboy.data.network.model.Feed
import ru.telvenex.schoolboy.data.network.model.enums.AchievementsOrderType
import ru.telvenex.schoolboy.data.network.request.AchievementSyncRequest
import ru.telvenex.schoolboy.data.network.request.PeriodRequest
import ru.telvenex.schoolboy.data.network.request.SettingsRule
import ru.telvenex.schoolboy.data.network.request.StoryArchiveRequest
import ru.telvenex.schoolboy.data.network.request.StoryButtonRequest
import ru.telvenex.schoolboy.data.network.request.StoryMasterRequest
import ru.telvenex.schoolboy.data.network.request.StoryStatePollRequest
import ru.telvenex.schoolboy.data.network.request.StoryWatchedRequest
import ru.telvenex.schoolboy.data.network.request.TokenRequest
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.AchievementPeriod
import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.data.network.response.CheckApiResponse
import ru.telvenex.schoolboy.data.network.response.EventStatusResponse
import ru.telvenex.schoolboy.data.network.response.GetAchievementsBalanceResponse
import ru.telvenex.schoolboy.data.network.response.GetAchievementsResponse
import ru.telvenex.schoolboy.data.network.response.GetServicesResponse
import ru.telvenex.schoolboy.data.network.response.GetStoryResponse
import ru.telvenex.schoolboy.data.network.response.GetStoryResponseFromId
import ru.telvenex.schoolboy.data.network.response.NotificationsResponse
import ru.telvenex.schoolboy.data.network.response.NotificationsViewedResponse
import ru.telvenex.schoolboy.data.network.response.Payload
import ru.telvenex.schoolboy.data.network.response.StatusSendResponse
import ru.telvenex.schoolboy.data.network.response.StoryArchiveEntityOne
import ru.telvenex.schoolboy.data.network.response.SyncAchievements
import ru.telvenex.schoolboy.data.network.response.VkIdStatusType
import ru.telvenex.schoolboy.domain.AndroidCheckVersion
import ru.telvenex.schoolboy.domain.MiddlewareCodebaseVersion
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.Reward
import ru.telvenex.schoolboy.domain.event.Event
import ru.telvenex.schoolboy.domain.notifications.NotificationsViewed
import ru.telvenex.schoolboy.domain.notifications.Page
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.PhoneParticipant
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.schedule.Schedule
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson

class MockApi : Api {
    override suspend fun getVersions(): CheckApiResponse {
        // These are fixed version values returned to version checks, independent of the installed
        // build.
        delay(500)
        return CheckApiResponse(AndroidCheckVersion(501030), MiddlewareCodebaseVersion("1.0.0d"))
    }

    override suspend fun getStories(): GetStoryResponse {
        delay(500)
        return GetStoryResponse(storyDetail, true)
    }

    override suspend fun getStoriesFromId(id: Int): GetStoryResponseFromId {
        TODO("Not yet implemented")
    }

    override suspend fun getStoriesDetailEntity(request: StoryMasterRequest): Feed {
        // The five-second delay makes loading states observable. The shorter 500 ms delays
        // elsewhere approximate an ordinary response time.
        delay(5000)
        // Ids are matched as strings against request.storyId. If no story matches, `!!` throws a
        // NullPointerException instead of returning.
        return storyDetail.firstOrNull { it.id.toString() == request.storyId }!!
    }

    override suspend fun getArchiveResponse(request: StoryArchiveRequest): StoryArchiveEntityOne {
        TODO("Not yet implemented")
    }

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

    override suspend fun getServices(): GetServicesResponse {
        delay(5000)
        return GetServicesResponse(listOf(service))
    }

    override suspend fun getEstimates(@Query("offset") offset: Int, @Query("limit") limit: Int): List<Payload> {
        TODO("Not yet implemented")
    }

    override suspend fun participate(@Path("userId") id: String, @Body request: PhoneParticipant): PromoDialogContent {
        delay(5000)
        // The upper bound is exclusive, so the index is 0, 1 or 2. contentDialogPromo therefore
        // needs at least three entries.
        return contentDialogPromo[Random.nextInt(0, 3)]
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

    override suspend fun getAchievements(
        filter: AchievementCategoryType,
        order: AchievementsOrderType,
        offset: Int,
        limit: Int,
    ): GetAchievementsResponse {
        // The filter, order, offset and limit are ignored. Every call returns the same single
        // completed achievement.
        return GetAchievementsResponse(
            listOf(
                AchievementMain(
                    imageAfterAssessment = "https://cdn.onlinewebfonts.com/svg/download_90345.png",
                    id = "string",
                    shortName = "string",
                    category = AchievementCategoryType.ORDINARY,
                    completed = true,
                    reward = Reward(value = 100),
                    period = AchievementPeriod(
                        timeBegin = null,
                        endsAt = null,
                    ),
                    details = null,
                    idEvent = "377aff72-b949-4c7d-aae4-e47a5f94c99f",
                    messages = emptyList(),
                    progress = 0,
                ),
            ),
        )
    }

    /**
     * This is not an Api override and never returns normally. It always throws an HttpException
     * carrying a 500 status and an empty body, so callers can exercise the error path.
     */
    fun getAchievementsFailure(): GetAchievementsResponse {
        val error = Response.error<ResponseBody>(
            500,
            ResponseBody.create(null, ""),
        )
        throw HttpException(error)
    }

    override suspend fun getAchievementsBalance(): GetAchievementsBalanceResponse {
        delay(500)
        // An unauthorized status with a zero balance lets the unauthenticated branch be exercised.
        return GetAchievementsBalanceResponse(Balance(VkIdStatusType.UNAUTHORIZED, balance = 0))
    }

    override suspend fun getAchievementsSync(request: AchievementSyncRequest): SyncAchievements {
        TODO("Not yet implemented")
    }

    override suspend fun getSchedule(requestPeriod: PeriodRequest): Schedule {
        delay(500)
        return Schedule(
            period = lesson.period,
            item = if (event.size == 0) initEvent else event
        )
    }

    override suspend fun createEvent(event: Event): EventStatusResponse {
        delay(500)
        // A missing timeBegin or timeEnd becomes epoch second 0. Conversion uses the device's
        // default zone, so the same input can give different local times on different devices.
        val begin = Instant.ofEpochSecond(event.timeBegin ?: 0).atZone(
            ZoneId.systemDefault()
        ).toLocalDateTime()
        val end = Instant.ofEpochSecond(event.timeEnd?: 0).atZone(
            ZoneId.systemDefault()
        ).toLocalDateTime()

        // The mock schedule is seeded with the initial events before the first addition
        if (this.event.size == 0) {
            // Seeding must happen before the add below, so the new event gets appended after the
            // initial ones rather than replacing them in what getSchedule returns. The size check
            // means this runs only once, on the first addition.
            this.event.addAll(initEvent)
        }

        this.event.add(
            ScheduleItemLesson(
                title = event.name ?: "",
                period = Period(
                    timeBegin = begin,
                    timeEnd = end
                ),
                null,
                scheduleEventId = "${this.event.size}",
                null,
                weeklyRepeat = if (event.repeatEvent == true) "" else null,
                checked = true
            )
        )
        return EventStatusResponse("")
    }

    /**
     * This list is per-instance state that persists across calls. Created events stay visible to
     * getSchedule for the lifetime of this MockApi object.
     */
    private val event: MutableList<ScheduleItemLesson> = mutableListOf()
}
