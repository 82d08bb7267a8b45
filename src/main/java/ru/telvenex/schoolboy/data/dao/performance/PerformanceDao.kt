/*
 * Caches performance data in Room across nine tables: academic terms, average marks, subject
 * average and year marks, subject performance, classroom marks, their subject rating, the settings
 * rule and mark change history. Every table follows one pattern: rows carry an access token that
 * all reads filter on, and single-row lookups use LIMIT 1 and return null when nothing matches.
 * Inserts replace a row with the same key, and each table has a clear-all and a clear-by-token
 * delete besides the single-row @Delete.
 */
package ru.telvenex.schoolboy.data.dao.performance

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.telvenex.schoolboy.data.network.response.AcademicTermsEntity
import ru.telvenex.schoolboy.data.network.response.GetAverageMarkEntity
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubjectEntity
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRoomEntity
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListEntity
import ru.telvenex.schoolboy.data.network.response.GetSubjectYearMarkListEntity
import ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryRoomEntity
import ru.telvenex.schoolboy.data.network.response.SettingsRuleRoomEntity
import ru.telvenex.schoolboy.data.network.response.SubjectPerformanceRoomEntity

/**
 * Room checks every query string below against the entities registered in PerformanceRoomDb at
 * compile time, so a renamed column or table fails the build rather than failing at runtime.
 */
@Dao
interface PerformanceDao {
    /**
     * Промежуток времени
     */
    @Query("SELECT * FROM academicTerms WHERE access_token = :accessToken")
    fun getAllAcademicTerms(accessToken: String): List<AcademicTermsEntity>

    /**
     * On a key clash, REPLACE deletes the stored row and inserts the new one, so saving a term
     * list again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAcademicTermsData(academicTerms: AcademicTermsEntity)

    @Delete
    fun deleteAcademicTerms(academicTerms: AcademicTermsEntity)

    /**
     * Clears terms for all tokens at once; deleteAllAcademicTermsByToken below limits the delete
     * to one account.
     */
    @Query("DELETE FROM academicTerms")
    fun deleteAllAcademicTerms()

    @Query("DELETE FROM academicTerms WHERE access_token = :accessToken")
    fun deleteAllAcademicTermsByToken(accessToken: String)

    /**
     * Средняя оценка
     */
    @Query("SELECT * FROM averageMarks WHERE access_token = :accessToken")
    fun getAllAverageMarks(accessToken: String): List<GetAverageMarkEntity>

    /**
     * The ids arrive as strings and are bound as text against academicTermId and subjectId. The
     * nullable result is null when that term and subject pair has no cached average.
     */
    @Query("SELECT * FROM averageMarks WHERE academicTermId = :academicTermId and subjectId = :subjectId and access_token = :accessToken LIMIT 1")
    fun getAverageMarksById(accessToken: String, academicTermId: String, subjectId: String): GetAverageMarkEntity?

    @Query("DELETE FROM averageMarks")
    fun deleteAllAverageMarks()

    @Query("DELETE FROM averageMarks WHERE access_token = :accessToken")
    fun deleteAllAverageMarksByToken(accessToken: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAverageMarksData(averageMarks: GetAverageMarkEntity)

    @Delete
    fun deleteAverageMarks(averageMarks: GetAverageMarkEntity)

    /**
     * Список предметных оценок
     */
    @Query("SELECT * FROM subjectAverageMarks WHERE access_token = :accessToken")
    fun getAllSubjectAverageMarks(accessToken: String): List<GetSubjectAverageMarkListEntity>

    /**
     * Filters by term only and has no ORDER BY, so if several rows share a term and token, LIMIT 1
     * returns whichever row SQLite reads first.
     */
    @Query("SELECT * FROM subjectAverageMarks WHERE academicTermId = :academicTermId and access_token = :accessToken LIMIT 1")
    fun getSubjectAverageMarks(accessToken: String, academicTermId: String): GetSubjectAverageMarkListEntity?

    @Query("DELETE FROM subjectAverageMarks")
    fun deleteAllSubjectAverageMarks()

    @Query("DELETE FROM subjectAverageMarks WHERE access_token = :accessToken")
    fun deleteAllSubjectAverageMarksByToken(accessToken: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubjectAverageMarksData(subjectAverageMarks: GetSubjectAverageMarkListEntity)

    @Delete
    fun deleteSubjectAverageMarks(subjectAverageMarks: GetSubjectAverageMarkListEntity)

    /**
     * Год и Четверть
     */
    @Query("SELECT * FROM subjectYearMarks WHERE access_token = :accessToken")
    fun getAllSubjectYearMarks(accessToken: String): List<GetSubjectYearMarkListEntity>

    /**
     * Same per-term lookup as getSubjectAverageMarks, applied to subjectYearMarks.
     */
    @Query("SELECT * FROM subjectYearMarks WHERE academicTermId = :academicTermId and access_token = :accessToken LIMIT 1")
    fun getSubjectYearMarks(accessToken: String, academicTermId: String): GetSubjectYearMarkListEntity?

    @Query("DELETE FROM subjectYearMarks")
    fun deleteAllSubjectYearMarks()

    @Query("DELETE FROM subjectYearMarks WHERE access_token = :accessToken")
    fun deleteAllSubjectYearMarksByToken(accessToken: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubjectYearMarksData(subjectYearMarks: GetSubjectYearMarkListEntity)

    @Delete
    fun deleteSubjectYearMarks(subjectYearMarks: GetSubjectYearMarkListEntity)

    /**
     * Покоратегории
     */
    @Query("SELECT * FROM subjectPerformance WHERE access_token = :accessToken")
    fun getAllSubjectPerformance(accessToken: String): List<SubjectPerformanceRoomEntity>

    /**
     * Keyed by the same term and subject string pair as getAverageMarksById, so one pair of ids
     * finds both a subject's average and its performance row.
     */
    @Query("SELECT * FROM subjectPerformance WHERE academicTermId = :academicTermId and subjectId = :subjectId and access_token = :accessToken LIMIT 1")
    fun getSubjectPerformanceByIds(accessToken: String, academicTermId: String, subjectId: String): SubjectPerformanceRoomEntity?

    @Query("DELETE FROM subjectPerformance")
    fun deleteAllSubjectPerformance()

    @Query("DELETE FROM subjectPerformance WHERE access_token = :accessToken")
    fun deleteAllSubjectPerformanceByToken(accessToken: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubjectPerformanceData(subjectPerformance: SubjectPerformanceRoomEntity)

    @Delete
    fun deleteSubjectPerformance(subjectPerformance: SubjectPerformanceRoomEntity)

    /**
     * Оценки
     */
    @Query("SELECT * FROM classroomMarks WHERE academicTermId = :academicTermId and access_token = :accessToken LIMIT 1")
    fun getClassroomMarksByAcademicTermId(accessToken: String, academicTermId: String): GetClassroomMarksRoomEntity?

    /**
     * Returns every cached classroom marks row for the token, one per term.
     */
    @Query("SELECT * FROM classroomMarks WHERE access_token = :accessToken")
    fun getAllClassroomMarks(accessToken: String): List<GetClassroomMarksRoomEntity>

    @Query("DELETE FROM classroomMarks")
    fun deleteAllClassroomMarks()

    @Query("DELETE FROM classroomMarks WHERE access_token = :accessToken")
    fun deleteClassroomMarksByToken(accessToken: String)

    /**
     * A second insert with the same key replaces the earlier classroom marks row rather than
     * adding a new one beside it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertClassroomMarksData(classroomMarks: GetClassroomMarksRoomEntity)

    @Delete
    fun deleteClassroomMarks(classroomMarks: GetClassroomMarksRoomEntity)

    /**
     * Рейтинг по предметам
     */

    @Query("SELECT * FROM classroomMarksRatingSubject WHERE academicTermId = :academicTermId and subjectId = :subjectId and access_token = :accessToken LIMIT 1")
    fun getMarksRatingSubjectByIds(accessToken: String, academicTermId: Int, subjectId: Int): GetClassroomMarksRatingBySubjectEntity?

    @Query("SELECT * FROM classroomMarksRatingSubject WHERE access_token = :accessToken")
    fun getAllMarksRatingSubject(accessToken: String): List<GetClassroomMarksRatingBySubjectEntity>

    /**
     * The rating lookup above takes academicTermId and subjectId as Int, unlike the String ids
     * elsewhere in this DAO, so callers convert before querying. This delete ignores the token
     * entirely.
     */
    @Query("DELETE FROM classroomMarksRatingSubject")
    fun deleteAllMarksRatingSubject()

    @Query("DELETE FROM classroomMarksRatingSubject WHERE access_token = :accessToken")
    fun deleteAllMarksRatingSubjectByToken(accessToken: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMarksRatingSubjectData(marksRatingSubject: GetClassroomMarksRatingBySubjectEntity)

    @Delete
    fun deleteMarksRatingSubject(marksRatingSubject: GetClassroomMarksRatingBySubjectEntity)

    /**
     * Правила
     */
    @Query("SELECT * FROM settingsRule WHERE access_token = :accessToken LIMIT 1")
    fun getSettingsRule(accessToken: String): SettingsRuleRoomEntity?

    @Query("DELETE FROM settingsRule")
    fun deleteAllSettingsRule()

    /**
     * getSettingsRule reads one row per token with LIMIT 1, but this delete removes every rule row
     * stored for the token, not just the one that read would return.
     */
    @Query("DELETE FROM settingsRule WHERE access_token = :accessToken")
    fun deleteSettingsRuleByToken(accessToken: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSettingsRuleData(settingsRule: SettingsRuleRoomEntity)

    @Delete
    fun deleteSettingsRule(settingsRule: SettingsRuleRoomEntity)

    /**
     * История измениния оценки
     */
    @Query("SELECT * FROM markHistory WHERE access_token = :accessToken")
    fun getAllMarkHistory(accessToken: String): List<MarkChangeHistoryRoomEntity>

    /**
     * markId is a Long compared to the id column together with the token, so a mark id cached
     * under another token is not returned.
     */
    @Query("SELECT * FROM markHistory WHERE id = :markId and access_token = :accessToken LIMIT 1")
    fun getMarkHistoryById(accessToken: String, markId: Long): MarkChangeHistoryRoomEntity?

    @Query("DELETE FROM markHistory")
    fun deleteAllMarkHistories()

    @Query("DELETE FROM markHistory WHERE access_token = :accessToken")
    fun deleteAllMarkHistoriesByToken(accessToken: String)

    /**
     * REPLACE overwrites a history row whose key clashes with the new one, so re-fetched history
     * does not pile up duplicates of the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMarkHistoryData(markHistory: MarkChangeHistoryRoomEntity)

    @Delete
    fun deleteMarkHistory(markHistory: MarkChangeHistoryRoomEntity)
}
