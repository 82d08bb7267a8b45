/*
 * Declares the Retrofit service for the school backend: each suspend method maps one HTTP verb and
 * relative path, request objects are serialized as the body, path segments are filled from @Path
 * arguments and filters are sent as query parameters. Methods declared to return Response<T> hand
 * the status and error body back to the caller, while those returning a plain model type throw
 * HttpException on a non-2xx status. Some endpoints are shared: profile-get backs two methods and
 * send-stats takes three body shapes. MockApi implements the same contract with in-memory data.
 */
package ru.telvenex.schoolboy.data.network

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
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
import ru.telvenex.schoolboy.data.network.response.ChangeHomeworkStatusResponse
import ru.telvenex.schoolboy.data.network.response.CheckApiResponse
import ru.telvenex.schoolboy.data.network.response.DeleteDisconnectVkUserResponse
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
import ru.telvenex.schoolboy.data.network.response.SettingsTerm
import ru.telvenex.schoolboy.data.network.response.StatusSendResponse
import ru.telvenex.schoolboy.data.network.response.StoryArchiveEntityOne
import ru.telvenex.schoolboy.data.network.response.SyncAchievements
import ru.telvenex.schoolboy.data.network.response.UserId
import ru.telvenex.schoolboy.data.network.response.VkUserResponse
import ru.telvenex.schoolboy.domain.event.DeletedCurrentEvent
import ru.telvenex.schoolboy.domain.event.Event
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.domain.journal.Digest
import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.domain.notifications.NotificationsViewed
import ru.telvenex.schoolboy.domain.notifications.Page
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMarkWithClass
import ru.telvenex.schoolboy.domain.performance.SubjectPerformance
import ru.telvenex.schoolboy.domain.performance.SubjectPerformanceId
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.PhoneParticipant
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.profile.ProfileAllowed
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.schedule.Schedule

/**
 * Retrofit generates the implementation from these annotations. Each method is one independent
 * request, relative to the base URL the client was built with.
 */
interface Api {
    /**
     * Wrapping in Response means a 4xx or 5xx status comes back as a value with isSuccessful false
     * instead of an exception, so the caller must check it.
     */
    @GET("user/allowed")
    suspend fun getProfileAllowed(): Response<ProfileAllowed>

    /**
     * Multipart PUT with one part. The caller builds the MultipartBody.Part, including its form
     * field name, file name and media type, so this declaration fixes none of them.
     */
    @Multipart
    @PUT("user/upload-photo/")
    suspend fun photoUpload(@Part body: MultipartBody.Part): Response<ResponseBody>

    /**
     * A bare Boolean return makes Retrofit parse the body directly and throw HttpException on a
     * non-2xx status.
     */
    @POST("user/remove-photo")
    suspend fun removePhoto(): Boolean

    /**
     * The raw ResponseBody is returned unparsed, so the caller decides whether to read it; as an
     * OkHttp body it should be closed once consumed.
     */
    @PATCH("user/profile")
    suspend fun editPhone(@Body phone: PhoneRequest): Response<ResponseBody>

    /**
     * Takes the same PeriodRequest as getHomeworkProgress, and the range travels in the POST body,
     * not in the URL.
     */
    @POST("schedule/list-get")
    suspend fun getSchedule(@Body request: PeriodRequest): Schedule

    /**
     * Paging data is posted as a JSON body built from Page rather than sent as query parameters.
     */
    @POST("notifications/")
    suspend fun getNotifications(@Body request: Page): NotificationsResponse

    @POST("notifications/mark-viewed")
    suspend fun markNotificationViewed(@Body request: NotificationsViewed): NotificationsViewedResponse

    @POST("homework/progress-get")
    suspend fun getHomeworkProgress(@Body request: PeriodRequest): HomeworkProgress

    @POST("academic-term/list-get")
    suspend fun getAcademicTerms(@Body request: GetAcademicTermListRequest): AcademicTerms

    @POST("homework/list-get")
    suspend fun getHomeworkList(@Body request: GetHomeworkListRequest): GetHomeworkListResponse

    @POST("academic-term/subject-average-mark/list-get")
    suspend fun getSubjectAverageMarkList(@Body request: GetSubjectAverageMarkListRequest): GetSubjectAverageMarkListResponse

    /**
     * Uses the same request type as getSubjectAverageMarkList but a different path and result
     * model, so one request object can drive both calls.
     */
    @POST("academic-term/term-marks")
    suspend fun getAverageTermMark(@Body request: GetSubjectAverageMarkListRequest): GetAverageMark

    /**
     * The Long id is substituted for {mark_id}, so the target mark is named in the path rather
     * than in a body.
     */
    @GET("academic-term/marks/{mark_id}")
    suspend fun getChangeHistoryMarks(@Path("mark_id") markId: Long): MarkChangeHistoryResponse

    @POST("academic-term/subject-year-mark/list-get")
    suspend fun getSubjectYearMarkList(@Body request: GetSubjectYearMarkListRequest): GetSubjectYearMarkListResponse

    @POST("academic-term/subject-performance-mark/item-get")
    suspend fun getSubjectPerformance(@Body id: SubjectPerformanceId): SubjectPerformance

    @POST("academic-term/subject-final-mark/list-get")
    suspend fun getSubjectFinalMarkList(@Body request: GetSubjectFinalMarkListRequest): SubjectFinalMarkWithClass

    /**
     * Returns the raw body, so a caller can read the server's answer or error text directly.
     */
    @POST("academic-term/settings")
    suspend fun setSettingsTerm(@Body settingsTerm: SettingsTerm): Response<ResponseBody>

    /**
     * Both placeholders are filled from the arguments, and the raw response lets the caller
     * inspect the status of the deletion.
     */
    @DELETE("homework/{homework_id}/answer/{attachment_id}")
    suspend fun deleteAnswer(@Path("homework_id") homeworkId: String,
                             @Path("attachment_id") attachmentId: Int): Response<ResponseBody>

    @POST("lesson/details-get")
    suspend fun getLesson(@Body request: LessonRequest): Lesson

    /**
     * One user-events resource takes four verbs: POST creates, DELETE with an eventId query
     * removes the event, PATCH removes a single occurrence described in the body, and PUT replaces
     * the event named in the path.
     */
    @POST("user-events")
    suspend fun createEvent(@Body event: Event): EventStatusResponse

    /**
     * eventId is appended as a query parameter, so Retrofit URL-encodes it; no request body is
     * sent.
     */
    @DELETE("user-events")
    suspend fun deleteEvent(@Query("eventId") eventId: String): Response<ResponseBody>

    /**
     * PATCH carries a DeletedCurrentEvent body. MockApi matches it by event id and start time so
     * that a single occurrence is dropped.
     */
    @PATCH("user-events")
    suspend fun deleteCurrentEvent(@Body event: DeletedCurrentEvent): Response<ResponseBody>

    @PUT("user-events/{event_id}")
    suspend fun editEvent(@Path("event_id") eventId: String, @Body event: Event): EventStatusResponse

    /**
     * Shares profile-get with getUserId. This variant keeps the Response wrapper, so a failed
     * status can be inspected without catching an exception.
     */
    @POST("user/profile-get")
    suspend fun getUserProfile(): Response<Profile>

    /**
     * Same endpoint, parsed only into UserId with no wrapper, so an error status throws
     * HttpException.
     */
    @POST("user/profile-get")
    suspend fun getUserId(): UserId

    @POST("homework/status-change")
    suspend fun changeHomeworkStatus(@Body request: ChangeHomeworkStatusRequest):
            ChangeHomeworkStatusResponse

    @POST("academic-term/classroom-marks-rating")
    suspend fun getClassroomMarksRating(@Body request: GetClassroomMarkRequest):
            GetClassroomMarksResponse

    /**
     * The term id goes into the path and the subject id into the query; the trailing slash is part
     * of the relative path.
     */
    @GET("academic-term/{academic_term_id}/rating/")
    suspend fun getClassroomMarksRatingBySubject(@Path("academic_term_id") id: Int,
                                                 @Query("subject_id") subject: Int):
            GetClassroomMarksRatingBySubject

    /**
     * Uploads one file part for the homework named in the path and returns the parsed attachment;
     * an error status throws.
     */
    @Multipart
    @PUT("homework/{homework_id}/answer")
    suspend fun uploadAnswer(@Path("homework_id") homeworkId: String,
                             @Part file: MultipartBody.Part): HomeworkAnswerAttachment

    @POST("digest/list-get")
    suspend fun getDigests(): GetDigestListResponse

    @POST("digest/viewed-change")
    suspend fun changeDigestViewed(@Body request: ChangeDigestViewedRequest): Digest

    /**
     * POST and DELETE on the same user/vk/ path create and remove the link. Both keep the Response
     * wrapper for status checks.
     */
    @POST("user/vk/")
    suspend fun createVkUser(@Body vkUserRequest: VkUserRequest): Response<VkUserResponse>

    @DELETE("user/vk/")
    suspend fun disconnectVkUser(): Response<DeleteDisconnectVkUserResponse>

    @GET("services")
    suspend fun getServices(): GetServicesResponse

    @GET("settings/get")
    suspend fun getSettings(): SettingsRule

    /**
     * Has no return type, so the suspend call completes with Unit and ignores the body, but a
     * non-2xx status still throws HttpException.
     */
    @POST("notifications/register-device-token")
    suspend fun registerToken(@Body request: TokenRequest)

    @POST("notifications/unregister-device-token")
    suspend fun unregisterToken(@Body request: TokenRequest)

    /**
     * Posts the same SettingsRule model that getSettings reads, so settings make a round trip in
     * one shape.
     */
    @POST("settings/set")
    suspend fun sendSettings(@Body request: SettingsRule)

    /**
     * Kotlin defaults let callers omit any argument. With none given, the query asks for filter
     * ALL, order STANDARD, limit 100 and offset 0, that is, the first 100 items.
     */
    @GET("achievements/")
    suspend fun getAchievements(@Query("filter") filter: AchievementCategoryType
        = AchievementCategoryType.ALL, @Query("order") order: AchievementsOrderType
        = AchievementsOrderType.STANDARD, @Query("limit") limit: Int = 100,
                                @Query("offset") offset: Int = 0):
            GetAchievementsResponse

    @GET("achievements/balance")
    suspend fun getAchievementsBalance(): GetAchievementsBalanceResponse

    @POST("stories/mobile/favorites-feed")
    suspend fun getArchiveResponse(@Body request: StoryArchiveRequest): StoryArchiveEntityOne

    @GET("stories/mobile/feed")
    suspend fun getStories(): GetStoryResponse

    @GET("stories/mobile/feed/{Id}")
    suspend fun getStoriesFromId(@Path("Id") id: Int): GetStoryResponseFromId

    @POST("story/detail-story")
    suspend fun getStoriesDetailEntity(@Body request: StoryMasterRequest): Feed

    /**
     * Three methods post to this same stats path and only the body type differs, so the serialized
     * request decides which kind of statistic is sent.
     */
    @POST("stories/mobile/send-stats")
    suspend fun sendWatched(@Body request: StoryWatchedRequest): StatusSendResponse

    @POST("stories/mobile/send-stats")
    suspend fun sendButton(@Body request: StoryButtonRequest): StatusSendResponse

    @POST("stories/mobile/send-stats")
    suspend fun sendPollStates(@Body request: StoryStatePollRequest): StatusSendResponse

    @POST("public-api/min-supported-version-get")
    suspend fun getVersions(): CheckApiResponse

    /**
     * The same integration path keyed by userId is read with GET, joined with POST and updated
     * with PUT. The POST and PUT share the PhoneParticipant body and the PromoDialogContent
     * result.
     */
    @GET("integration/tele2/{userId}")
    suspend fun getStatus(@Path("userId") id: String): Response<ResponseBody>

    @GET("homework/{homework_lrs_id}/results")
    suspend fun getResults(@Path("homework_lrs_id") id: Long): HomeworkResults

    @POST("integration/tele2/{userId}")
    suspend fun participate(@Path("userId") id: String,
                            @Body request: PhoneParticipant): PromoDialogContent

    @PUT("integration/tele2/{userId}")
    suspend fun editNumberPhone(@Path("userId") id: String,
                                @Body request: PhoneParticipant): PromoDialogContent

    /**
     * Unlike getAchievements, offset and limit have no defaults here, and the body is parsed as a
     * bare JSON array.
     */
    @GET("integration/tele2/estimates")
    suspend fun getEstimates(@Query("offset") offset: Int,
                             @Query("limit") limit: Int):
            List<Payload>

    /**
     * encoded = true tells Retrofit the value is already encoded, so it is inserted as given and
     * reserved characters are not escaped.
     */
    @GET("lesson/selections")
    suspend fun getCollections(@Query("theme_ids", encoded = true) collectionIds: String):
            Response<ResponseBody>

    @POST("achievements/sync")
    suspend fun getAchievementsSync(@Body request: AchievementSyncRequest):
            SyncAchievements
}
