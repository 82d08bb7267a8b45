/*
 * Caches school performance data (academic terms, average and year marks, subject ratings, subject
 * performance, mark histories, grading thresholds and classroom marks) through
 * performanceRoomDb.performanceHandler, with every row keyed by the toHmacSHA1 value of the
 * current OAuth access token. Each retrieve method first refreshes that key from OAuthRepository,
 * then looks up the stored row and pairs it with a freshness deadline. The matching save method
 * converts a response into an entity stamped with the key, and the delete methods remove single
 * rows. All methods share the one mutable key field, and the save methods read it without
 * refreshing it, so they rely on an earlier refreshing call. Bulk methods clear rows for the
 * current key or for every key, and one method moves rows from an old token's key to the current
 * one.
 */
package ru.telvenex.schoolboy.data.repository

import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import javax.inject.Inject
import ru.telvenex.schoolboy.data.dao.performance.PerformanceRoomDb
import ru.telvenex.schoolboy.data.network.request.SettingsRule
import ru.telvenex.schoolboy.data.network.response.AcademicTermsEntity
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.GetAverageMarkEntity
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubject
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubjectEntity
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksResponse
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRoomEntity
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListEntity
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListResponse
import ru.telvenex.schoolboy.data.network.response.GetSubjectYearMarkListEntity
import ru.telvenex.schoolboy.data.network.response.GetSubjectYearMarkListResponse
import ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryResponse
import ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryRoomEntity
import ru.telvenex.schoolboy.data.network.response.SettingsRuleRoomEntity
import ru.telvenex.schoolboy.data.network.response.SubjectPerformanceRoomEntity
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.domain.performance.SubjectPerformance
import ru.telvenex.schoolboy.util.getDefaultGson
import ru.telvenex.schoolboy.util.toHmacSHA1

/**
 * Holds no state besides the key field; the token comes from oAuthRepository and all storage goes
 * through the handler of performanceRoomDb.
 */
class PerformanceRoomRepository @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val performanceRoomDb: PerformanceRoomDb
) {
    /**
     * Keyed value of the last non-null access token seen by generateEncryptedAccessToken; it
     * starts empty and keeps its old value when no token is available, so rows written then go
     * under the previous key.
     */
    private var encryptAccessToken: String = ""

    fun retrieveEncryptedAcademicTermsAndUpdateTime(): Pair<LocalDateTime, AcademicTermsEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Term rows come back as a list, and only the first one supplies both the deadline and the
        // returned entity; an empty list gives the current time and null.
        val academicTerms = performanceRoomDb.performanceHandler.getAllAcademicTerms(encryptAccessToken)
        // dateUpdate is stored as a Gson JSON string and parsed back into LocalDateTime; a row
        // updated at 10:00 yields a deadline of 11:00, while a missing row or missing dateUpdate
        // falls through to LocalDateTime.now().
        val dateTime = academicTerms.firstOrNull()?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: run {
            LocalDateTime.now()
        }
        return dateTime to academicTerms.firstOrNull()
    }

    fun saveAcademicTermsResponseToDatabase(responseAcademicTerms: AcademicTerms) {
        // Uses the key from the last refresh without refreshing it, so call the matching retrieve
        // method first in the same flow to store the row under the key that the lookup used.
        performanceRoomDb.performanceHandler.insertAcademicTermsData(responseAcademicTerms.toEntity(encryptAccessToken))
    }

    fun deleteAcademicTermsWithEncryptedAccessToken(academicTerms: AcademicTermsEntity) {
        // Deletes the given entity as passed, whatever key it carries, so no key refresh is needed
        // before it.
        performanceRoomDb.performanceHandler.deleteAcademicTerms(academicTerms)
    }

    fun retrieveEncryptedSubjectAverageMarksAndUpdateTime(
        academicTermId: String
    ): Pair<LocalDateTime, GetSubjectAverageMarkListEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Lookup is narrowed by both the key and the term id, so each term keeps its own row and
        // its own update time.
        val averageMarks = performanceRoomDb.performanceHandler.getSubjectAverageMarks(encryptAccessToken, academicTermId)
        // Same deadline rule as the terms lookup: stored update time plus CASHED_HOUR, or now when
        // there is no row or no update time.
        val dateTime = averageMarks?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: LocalDateTime.now()
        return dateTime to averageMarks
    }

    fun saveSubjectAverageMarksResponseToDatabase(
        subjectAverageMarksResponse: GetSubjectAverageMarkListResponse,
        academicTermId: String
    ) {
        // The term id passed here must match the one later given to the retrieve method, or the
        // stored row will not be found.
        performanceRoomDb.performanceHandler.insertSubjectAverageMarksData(
            subjectAverageMarksResponse.toEntity(
                encryptAccessToken,
                academicTermId
            )
        )
    }

    fun deleteSubjectAverageMarksWithEncryptedAccessToken(subjectAverageMarks: GetSubjectAverageMarkListEntity) {
        performanceRoomDb.performanceHandler.deleteSubjectAverageMarks(subjectAverageMarks)
    }

    fun retrieveEncryptedSubjectYearMarksAndUpdateTime(
        academicTermId: String
    ): Pair<LocalDateTime, GetSubjectYearMarkListEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Year marks are cached per term under the current key, like the subject averages above.
        val subjectYearMarks = performanceRoomDb.performanceHandler.getSubjectYearMarks(encryptAccessToken, academicTermId)
        val dateTime = subjectYearMarks?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: LocalDateTime.now()
        return dateTime to subjectYearMarks
    }

    fun saveSubjectYearMarksResponseToDatabase(
        subjectYearMarksResponse: GetSubjectYearMarkListResponse,
        academicTermId: String
    ) {
        // Relies on the key set by the last refresh, as the other save methods do.
        performanceRoomDb.performanceHandler.insertSubjectYearMarksData(
            subjectYearMarksResponse.toEntity(
                encryptAccessToken,
                academicTermId
            )
        )
    }

    fun deleteSubjectYearMarksWithEncryptedAccessToken(subjectYearMarks: GetSubjectYearMarkListEntity) {
        performanceRoomDb.performanceHandler.deleteSubjectYearMarks(subjectYearMarks)
    }

    fun retrieveEncryptedAverageMarksAndUpdateTime(
        academicTermId: String,
        subjectId: String
    ): Pair<LocalDateTime, GetAverageMarkEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Both term and subject id take part in the lookup, so one row is cached per subject
        // within a term.
        val averageMarks = performanceRoomDb.performanceHandler.getAverageMarksById(encryptAccessToken, academicTermId, subjectId)
        val dateTime = averageMarks?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: LocalDateTime.now()
        return dateTime to averageMarks
    }

    fun saveAverageMarksResponseToDatabase(
        responseAverageMarks: GetAverageMark,
        academicTermId: String,
        subjectId: String
    ) {
        // The argument order is key, term id, subject id, matching the lookup in
        // retrieveEncryptedAverageMarksAndUpdateTime.
        performanceRoomDb.performanceHandler.insertAverageMarksData(
            responseAverageMarks.toEntity(
                encryptAccessToken,
                academicTermId,
                subjectId
            )
        )
    }

    fun deleteAverageMarksWithEncryptedAccessToken(averageMarks: GetAverageMarkEntity) {
        performanceRoomDb.performanceHandler.deleteAverageMarks(averageMarks)
    }

    fun retrieveEncryptedMarksRatingSubjectAndUpdateTime(
        academicTermId: Int,
        subjectId: Int
    ): Pair<LocalDateTime, GetClassroomMarksRatingBySubjectEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Term and subject ids are Ints here, while the other per-term lookups take Strings.
        val marksRatingSubject = performanceRoomDb.performanceHandler.getMarksRatingSubjectByIds(encryptAccessToken, academicTermId, subjectId)
        val dateTime = marksRatingSubject?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: LocalDateTime.now()
        return dateTime to marksRatingSubject
    }

    fun saveMarksRatingSubjectResponseToDatabase(
        marksRatingSubject: GetClassroomMarksRatingBySubject,
        academicTermId: Int,
        subjectId: Int
    ) {
        // toEntityRoom takes the ids first and the key last, unlike the toEntity calls elsewhere
        // in this class that lead with the key.
        performanceRoomDb.performanceHandler.insertMarksRatingSubjectData(
            marksRatingSubject.toEntityRoom(
                academicTermId,
                subjectId,
                encryptAccessToken
            )
        )
    }

    fun deleteMarksRatingSubjectWithEncryptedAccessToken(marksRatingSubject: GetClassroomMarksRatingBySubjectEntity) {
        performanceRoomDb.performanceHandler.deleteMarksRatingSubject(marksRatingSubject)
    }

    fun retrieveEncryptedSubjectPerformanceAndUpdateTime(
        academicTermId: String,
        subjectId: String
    ): Pair<LocalDateTime, SubjectPerformanceRoomEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Cached per term and subject under the current key; a null result gives the current time
        // as the deadline.
        val subjectPerformance = performanceRoomDb.performanceHandler.getSubjectPerformanceByIds(encryptAccessToken, academicTermId, subjectId)
        val dateTime = subjectPerformance?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: LocalDateTime.now()
        return dateTime to subjectPerformance
    }

    fun saveSubjectPerformanceResponseToDatabase(
        subjectPerformance: SubjectPerformance,
        academicTermId: String
    ) {
        // Only the term id is passed besides the key, so any subject id stored on the row has to
        // come from the SubjectPerformance itself.
        performanceRoomDb.performanceHandler.insertSubjectPerformanceData(
            subjectPerformance.toRoomEntity(
                encryptAccessToken,
                academicTermId
            )
        )
    }

    fun deleteSubjectPerformanceWithEncryptedAccessToken(subjectPerformance: SubjectPerformanceRoomEntity) {
        performanceRoomDb.performanceHandler.deleteSubjectPerformance(subjectPerformance)
    }

    fun retrieveEncryptedMarkHistoryAndUpdateTime(
        markId: Long
    ): Pair<LocalDateTime, MarkChangeHistoryRoomEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Mark histories are cached one row per mark id under the current key.
        val markHistory = performanceRoomDb.performanceHandler.getMarkHistoryById(encryptAccessToken, markId)
        val dateTime = markHistory?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: LocalDateTime.now()
        return dateTime to markHistory
    }

    fun saveMarkHistoryResponseToDatabase(
        markHistory: MarkChangeHistoryResponse,
        markId: Long
    ) {
        // Stamps the history with the last refreshed key and the given mark id, which the retrieve
        // method later uses to find it.
        performanceRoomDb.performanceHandler.insertMarkHistoryData(
            markHistory.toRoomEntity(
                encryptAccessToken,
                markId
            )
        )
    }

    fun deleteMarkHistory(markHistory: MarkChangeHistoryRoomEntity) {
        performanceRoomDb.performanceHandler.deleteMarkHistory(markHistory)
    }

    fun retrieveEncryptedSettingsRuleAndUpdateTime(): Pair<LocalDateTime, SettingsRuleRoomEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Settings rules are read as a single row per key rather than a list.
        val settingsRule = performanceRoomDb.performanceHandler.getSettingsRule(encryptAccessToken)
        val dateTime = settingsRule?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: LocalDateTime.now()
        return dateTime to settingsRule
    }

    fun saveSettingsRuleResponseToDatabase(settingsRule: SettingsRule) {
        // Relies on the last refreshed key, so a rule saved before any refresh is stored under
        // whatever value the field holds then.
        performanceRoomDb.performanceHandler.insertSettingsRuleData(settingsRule.toRoomEntity(encryptAccessToken))
    }

    fun deleteSettingsRule(settingsRule: SettingsRuleRoomEntity) {
        performanceRoomDb.performanceHandler.deleteSettingsRule(settingsRule)
    }

    fun updateSettingsRule(
        five: Double,
        four: Double,
        three: Double
    ) {
        generateEncryptedAccessToken()
        // Replacing the row means deleting it and inserting a copy; when no rule is stored for the
        // key, nothing is written and the new thresholds are dropped.
        performanceRoomDb.performanceHandler.apply {
            getSettingsRule(encryptAccessToken)?.let { settingsRule ->
                deleteSettingsRule(settingsRule)
                // Only the three threshold fields change; the key and dateUpdate are copied from
                // the stored row, so this edit does not push the freshness deadline forward.
                insertSettingsRuleData(settingsRule.copy(markFiveFrom = five, markFourFrom = four, markThreeFrom = three))
            }
        }
    }

    fun retrieveEncryptedClassroomMarksAndUpdateTime(
        academicTermId: String
    ): Pair<LocalDateTime, GetClassroomMarksRoomEntity?> {
        // get from database
        generateEncryptedAccessToken()
        // Result is the classroom marks row for the given term under the current key.
        val subjectPerformance = performanceRoomDb.performanceHandler.getClassroomMarksByAcademicTermId(encryptAccessToken, academicTermId)
        val dateTime = subjectPerformance?.dateUpdate?.let {
            getDefaultGson().fromJson<LocalDateTime>(it, object : TypeToken<LocalDateTime>() {}.type)
        }?.run {
            plusHours(CASHED_HOUR)
        } ?: LocalDateTime.now()
        return dateTime to subjectPerformance
    }

    fun saveClassroomMarksResponseToDatabase(
        classroomMarksResponse: GetClassroomMarksResponse,
        academicTermId: String
    ) {
        // Stored per term under the last refreshed key, matching the lookup in
        // retrieveEncryptedClassroomMarksAndUpdateTime.
        performanceRoomDb.performanceHandler.insertClassroomMarksData(
            classroomMarksResponse.toRoomEntity(
                encryptAccessToken,
                academicTermId
            )
        )
    }

    fun deleteClassroomMarks(classroomMarks: GetClassroomMarksRoomEntity) {
        // Removes the one given row; the other terms' classroom marks stay.
        performanceRoomDb.performanceHandler.deleteClassroomMarks(classroomMarks)
    }

    private fun generateEncryptedAccessToken(): String {
        // A null token leaves the field unchanged rather than clearing it, so lookups then keep
        // using the previous key.
        oAuthRepository.getAccessToken()?.let { token ->
            encryptAccessToken = token.toHmacSHA1()
        }
        // Callers read the field directly after the call; the returned value is the same string.
        return encryptAccessToken
    }

    fun deleteAllPerformanceWithEncryptedAccessToken() {
        // Refreshes the key first, so only rows under the current token's key are removed, and
        // rows saved under earlier keys stay.
        generateEncryptedAccessToken()
        performanceRoomDb.performanceHandler.apply {
            deleteAllAcademicTermsByToken(encryptAccessToken)
            deleteAllAverageMarksByToken(encryptAccessToken)
            deleteAllSubjectAverageMarksByToken(encryptAccessToken)
            deleteAllSubjectYearMarksByToken(encryptAccessToken)
            deleteAllMarksRatingSubjectByToken(encryptAccessToken)
            deleteAllSubjectPerformanceByToken(encryptAccessToken)
            deleteAllMarkHistoriesByToken(encryptAccessToken)
            deleteSettingsRuleByToken(encryptAccessToken)
            deleteClassroomMarksByToken(encryptAccessToken)
        }
    }

    /**
     * Clears all nine tables regardless of key, including subject year marks.
     */
    fun deleteAllPerformance() {
        performanceRoomDb.performanceHandler.apply {
            deleteAllSubjectYearMarks()
            deleteAllSubjectAverageMarks()
            deleteAllAverageMarks()
            deleteAllAcademicTerms()
            deleteAllMarksRatingSubject()
            deleteAllSubjectPerformance()
            deleteAllMarkHistories()
            deleteAllSettingsRule()
            deleteAllClassroomMarks()
        }
    }

    /**
     * Clears the same tables as deleteAllPerformance except subject year marks, which stay in
     * place for every key.
     */
    fun invalidatePerformance() {
        performanceRoomDb.performanceHandler.apply {
            deleteAllSubjectAverageMarks()
            deleteAllAverageMarks()
            deleteAllAcademicTerms()
            deleteAllMarksRatingSubject()
            deleteAllSubjectPerformance()
            deleteAllMarkHistories()
            deleteAllSettingsRule()
            deleteAllClassroomMarks()
        }
    }

    /**
     * accessToken is the previous raw token; its keyed value selects the rows to move, and the new
     * key comes from the current token. The encryptAccessToken field is not changed here; the next
     * retrieve call refreshes it.
     */
    fun updateAllDBByEncryptedAccessToken(accessToken: String) {
        val oldEncryptedToken = accessToken.toHmacSHA1()
        // With no current token, the method returns before touching any table, so every row keeps
        // its old key.
        val newEncryptedToken = oAuthRepository.getAccessToken()?.toHmacSHA1() ?: return
        val handler = performanceRoomDb.performanceHandler
        // Every row per table is re-keyed to the new hash.
        handler.getAllAcademicTerms(oldEncryptedToken).forEach {
            // Deleting before inserting leaves no row under the old key; the copy differs from the
            // original only in accessToken.
            handler.deleteAcademicTerms(it)
            handler.insertAcademicTermsData(it.copy(accessToken = newEncryptedToken))
        }
        handler.getAllAverageMarks(oldEncryptedToken).forEach {
            handler.deleteAverageMarks(it)
            handler.insertAverageMarksData(it.copy(accessToken = newEncryptedToken))
        }
        handler.getAllSubjectYearMarks(oldEncryptedToken).forEach {
            handler.deleteSubjectYearMarks(it)
            handler.insertSubjectYearMarksData(it.copy(accessToken = newEncryptedToken))
        }
        handler.getAllSubjectAverageMarks(oldEncryptedToken).forEach {
            handler.deleteSubjectAverageMarks(it)
            handler.insertSubjectAverageMarksData(it.copy(accessToken = newEncryptedToken))
        }
        handler.getAllMarksRatingSubject(oldEncryptedToken).forEach {
            handler.deleteMarksRatingSubject(it)
            handler.insertMarksRatingSubjectData(it.copy(accessToken = newEncryptedToken))
        }
        handler.getAllSubjectPerformance(oldEncryptedToken).forEach {
            handler.deleteSubjectPerformance(it)
            handler.insertSubjectPerformanceData(it.copy(accessToken = newEncryptedToken))
        }
        handler.getAllMarkHistory(oldEncryptedToken).forEach {
            handler.deleteMarkHistory(it)
            handler.insertMarkHistoryData(it.copy(accessToken = newEncryptedToken))
        }
        // There is at most one settings rule per key, so it is moved with a single lookup instead
        // of a loop.
        handler.getSettingsRule(oldEncryptedToken)?.let { settingsRule ->
            handler.deleteSettingsRule(settingsRule)
            handler.insertSettingsRuleData(settingsRule.copy(accessToken = newEncryptedToken))
        }
        // Classroom marks are moved last, in the same delete-then-insert way as the other tables.
        handler.getAllClassroomMarks(oldEncryptedToken).forEach { classroomMarksData ->
            handler.deleteClassroomMarks(classroomMarksData)
            handler.insertClassroomMarksData(classroomMarksData.copy(accessToken = newEncryptedToken))
        }
    }

    private companion object {
        // cached data is considered fresh for this many hours after its update time
        const val CASHED_HOUR = 1L
    }
}
