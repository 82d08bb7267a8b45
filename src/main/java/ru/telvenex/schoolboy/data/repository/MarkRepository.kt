/*
 * Keeps one observable stream per key for each kind of mark data (per-subject performance, subject
 * averages, classroom rating, term average list, year marks and final marks) and fills those
 * streams on demand. Each kind has a pair of methods: a getter hands out the stream and a refresh
 * loads the data and pushes it into the same stream. Most refreshes first ask
 * PerformanceRoomRepository for a stored copy and its update time, use it while that time is in
 * the future, and otherwise delete it, call the Api and save the response. Streams live in
 * size-limited LruCache maps guarded by synchronized blocks, so getter and refresh can be called
 * in either order and still meet on one stream object.
 */
package ru.telvenex.schoolboy.data.repository

import android.util.LruCache
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.GetSubjectAverageMarkListRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectFinalMarkListRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectYearMarkListRequest
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubject
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListResponse
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMarkWithClass
import ru.telvenex.schoolboy.domain.performance.SubjectPerformance
import ru.telvenex.schoolboy.domain.performance.SubjectPerformanceId
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark
import ru.telvenex.schoolboy.util.setValueAsUnique

class MarkRepository @Inject constructor(
    private val api: Api,
    private val localStorage: LocalStorage,
    private val performanceRoomRepository: PerformanceRoomRepository
) {
    /**
     * Each LruCache counts entries, not bytes, so the number is how many keys keep a stream; for
     * example, a 23rd term id pushes out the least recently used of the 22 average-mark-list
     * streams.
     */
    private val subjectAverageMarks = LruCache<String, MutableStateFlow<GetSubjectAverageMarkListResponse?>>(22)
    private val subjectYearMarks = LruCache<String, MutableStateFlow<List<SubjectYearMark>?>>(4)
    private val subjectFinalMarks = LruCache<String, MutableStateFlow<SubjectFinalMarkWithClass?>>(4)
    /**
     * Performance and rating use MutableSharedFlow with replay 1 instead of StateFlow, so every
     * refresh is delivered and a late collector still gets the last value.
     */
    private val subjectPerformance = LruCache<SubjectPerformanceId, MutableSharedFlow<SubjectPerformance?>>(6)
    private val subjectAverageMark = LruCache<SubjectPerformanceId, MutableStateFlow<GetAverageMark?>>(999)
    /**
     * Capacity 1 means only one (academicTermId, subjectId) pair keeps its stream; asking for a
     * second pair evicts the first, and a collector still holding the evicted stream gets no later
     * refreshes.
     */
    private val classroomMarksRatingBySubject = LruCache<Pair<Int, Int>, MutableSharedFlow<GetClassroomMarksRatingBySubject>>(1)

    /**
     * Drops every cached stream; collectors already attached keep their old flow objects, while
     * later getter and refresh calls create and share new ones.
     */
    fun clearCache() {
        subjectAverageMarks.evictAll()
        subjectYearMarks.evictAll()
        subjectFinalMarks.evictAll()
        subjectPerformance.evictAll()
        subjectAverageMark.evictAll()
        classroomMarksRatingBySubject.evictAll()
    }

    /**
     * Hands out the stream for one term and subject; it emits nothing until
     * refreshSubjectPerformance has run for the same ids.
     */
    fun getSubjectPerformanceFlow(academicTermId: String, subjectId: String): Flow<SubjectPerformance> {
        val id = SubjectPerformanceId(academicTermId, subjectId)
        // Locking the cache makes lookup and insert one step, so two concurrent callers for the
        // same id cannot each create and store their own flow.
        val flow = synchronized(subjectPerformance) {
            subjectPerformance[id] ?: MutableSharedFlow<SubjectPerformance?>(1).also {
                subjectPerformance.put(id, it)
            }
        }
        // filterNotNull hides the nullable element type of the cached flow from callers.
        return flow.filterNotNull()
    }

    suspend fun refreshSubjectPerformance(academicTermId: String, subjectId: String) {
        // The stored copy is used while its update time lies in the future; otherwise it is replaced from the API
        val (updateTime, subjectPerformanceByDb) =
            performanceRoomRepository.retrieveEncryptedSubjectPerformanceAndUpdateTime(
                academicTermId,
                subjectId
            )
        // Example: with a stored update time of 10:30, a refresh at 10:00 returns the stored copy,
        // while a refresh at 11:00 deletes it, fetches anew and saves the result.
        val subjectPerformanceResponse =
            if (updateTime > LocalDateTime.now() && subjectPerformanceByDb != null) {
                subjectPerformanceByDb.toSubjectPerformance()
            } else {
                // The outdated stored copy is removed before the fetch, so an Api failure leaves
                // no stale row and the exception propagates without any emit.
                subjectPerformanceByDb?.let {
                    performanceRoomRepository.deleteSubjectPerformanceWithEncryptedAccessToken(it)
                }
                api.getSubjectPerformance(
                    SubjectPerformanceId(
                        academicTermId,
                        subjectId
                    )
                ).also {
                    // The fresh response is written with the term id so the next refresh can serve
                    // it from storage until its update time passes.
                    performanceRoomRepository.saveSubjectPerformanceResponseToDatabase(
                        it,
                        academicTermId
                    )
                }
            }
        // Same get-or-create as the getter, so a refresh that runs before anyone collects still
        // stores the flow, and its replayed value reaches later collectors.
        val flow = synchronized(subjectPerformance) {
            subjectPerformance[SubjectPerformanceId(academicTermId, subjectId)]
                ?: MutableSharedFlow<SubjectPerformance?>(1).also {
                    subjectPerformance.put(
                        SubjectPerformanceId(
                            academicTermId, subjectId
                        ), it
                    )
                }
        }
        // emit is a suspending call, so this refresh finishes only once the value is accepted by
        // the shared flow.
        flow.emit(subjectPerformanceResponse)
    }

    /**
     * Keyed by SubjectPerformanceId built from the term and subject strings; the stream stays
     * silent while its initial null value is in place.
     */
    fun getAverageFlow(academicTermId: String, subject: String): Flow<GetAverageMark> {
        val id = SubjectPerformanceId(academicTermId, subject)
        val flow = synchronized(subjectAverageMark) {
            subjectAverageMark[id] ?: MutableStateFlow<GetAverageMark?>(null).also {
                subjectAverageMark.put(id, it)
            }
        }
        return flow.filterNotNull()
    }

    /**
     * Follows the same stored-copy-or-Api rule as refreshSubjectPerformance, then wraps the result
     * with the current hide-rating setting.
     */
    suspend fun refreshAverage(academicTermId: String, subject: String) {
        val (updateTime, averageMarksByDb) =
            performanceRoomRepository.retrieveEncryptedAverageMarksAndUpdateTime(academicTermId, subject)
        val averageMarkResponse =
            if (updateTime > LocalDateTime.now()
                && averageMarksByDb != null
            ) averageMarksByDb.toGetAverageMark() else {
                averageMarksByDb?.let {
                    performanceRoomRepository.deleteAverageMarksWithEncryptedAccessToken(
                        it
                    )
                }
                api.getAverageTermMark(
                    GetSubjectAverageMarkListRequest(
                        academicTermId,
                        subject
                    )
                )
                    .also {
                        performanceRoomRepository.saveAverageMarksResponseToDatabase(
                            it,
                            academicTermId,
                            subject
                        )
                    }
            }
        // The hide flag is read on every refresh, so a changed setting shows up only after the
        // next refresh call.
        val hide = localStorage.isHideRating()
        val flow = synchronized(subjectAverageMark) {
            subjectAverageMark[SubjectPerformanceId(academicTermId, subject)]
                ?: MutableStateFlow<GetAverageMark?>(null).also {
                    subjectAverageMark.put(
                        SubjectPerformanceId(academicTermId, subject),
                        it
                    )
                }
        }
        // The response fields are read with safe calls, so a null response still yields a
        // GetAverageMark carrying the term id and the hide flag with empty mark fields.
        val getAverageMark =
            GetAverageMark(
                academicTermId,
                hide,
                averageMarkResponse?.markAverage,
                averageMarkResponse?.marksCount,
                averageMarkResponse?.marks,
                averageMarkResponse?.targets
            )
        // Unlike the shared flows above, this stream holds a single current value that collectors
        // receive on subscribe.
        flow.setValueAsUnique(getAverageMark)
    }

    /**
     * Term and subject are Int here and together form the Pair key of a cache that holds only one
     * entry.
     */
    fun getClassroomMarksRatingBySubject(
        academicTermId: Int,
        subjectId: Int
    ): Flow<GetClassroomMarksRatingBySubject> {
        val flow = synchronized(classroomMarksRatingBySubject) {
            classroomMarksRatingBySubject[academicTermId to subjectId]
                ?: MutableSharedFlow<GetClassroomMarksRatingBySubject>(1).also {
                    classroomMarksRatingBySubject.put(academicTermId to subjectId, it)
                }
        }

        return flow.filterNotNull()
    }

    /**
     * Same stored-copy-or-Api rule, keyed by the numeric term and subject ids.
     */
    suspend fun refreshClassroomMarksRatingBySubject(
        academicTermId: Int,
        subjectId: Int
    ) {
        val (updateTime, marksRatingSubjectByDb) = performanceRoomRepository
            .retrieveEncryptedMarksRatingSubjectAndUpdateTime(
                academicTermId,
                subjectId
            )
        // The stored copy is converted back to the response type, so collectors see one type
        // whichever source was used.
        val marksRatingSubjectResponse =
            if (updateTime > LocalDateTime.now()
                && marksRatingSubjectByDb != null
            ) marksRatingSubjectByDb.toGetClassroomMarksRatingBySubject() else {
                marksRatingSubjectByDb?.let {
                    performanceRoomRepository.deleteMarksRatingSubjectWithEncryptedAccessToken(
                        it
                    )
                }
                api.getClassroomMarksRatingBySubject(
                    academicTermId,
                    subjectId
                ).also {
                    performanceRoomRepository.saveMarksRatingSubjectResponseToDatabase(
                        it,
                        academicTermId,
                        subjectId
                    )
                }
            }
        val flow = synchronized(classroomMarksRatingBySubject) {
            // The cached flow is looked up by academicTermId and subjectId together.
            classroomMarksRatingBySubject[academicTermId to subjectId]
                ?: MutableSharedFlow<GetClassroomMarksRatingBySubject>(1).also {
                    classroomMarksRatingBySubject.put(academicTermId to subjectId, it)
                }
        }
        // Emits into the shared flow with replay 1, so the latest rating is replayed to the next
        // collector of this pair.
        flow.emit(marksRatingSubjectResponse)
    }

    /**
     * One stream per term for the list of subject averages, keyed by the term id string alone.
     */
    fun getSubjectAverageMarkList(academicTermId: String): Flow<GetSubjectAverageMarkListResponse> {
        val flow = synchronized(subjectAverageMarks) {
            subjectAverageMarks[academicTermId]
                ?: kotlinx.coroutines.flow.MutableStateFlow<GetSubjectAverageMarkListResponse?>(null).also {
                    subjectAverageMarks.put(academicTermId, it)
                }
        }
        return flow.filterNotNull()
    }

    /**
     * Stored copy and update time are looked up by term only, because the whole list for a term is
     * cached as one item.
     */
    suspend fun refreshSubjectAverageMarkList(academicTermId: String) {
        val (updateTime, subjectAverageMarkListByDb) =
            performanceRoomRepository.retrieveEncryptedSubjectAverageMarksAndUpdateTime(
                academicTermId
            )
        val subjectAverageMarkListResponse =
            if (updateTime > LocalDateTime.now()
                && subjectAverageMarkListByDb != null
            )

                subjectAverageMarkListByDb.toSubjectAverageMarks()
            else {
                subjectAverageMarkListByDb?.let {
                    performanceRoomRepository.deleteSubjectAverageMarksWithEncryptedAccessToken(
                        it
                    )
                }

                // The request is built with null as its second argument, and the response is saved
                // under the term id alone.
                api.getSubjectAverageMarkList(GetSubjectAverageMarkListRequest(academicTermId, null))
                    .also {
                        performanceRoomRepository.saveSubjectAverageMarksResponseToDatabase(
                            it,
                            academicTermId
                        )
                    }
            }
        val flow = synchronized(subjectAverageMarks) {
            subjectAverageMarks[academicTermId]
                ?: kotlinx.coroutines.flow.MutableStateFlow<GetSubjectAverageMarkListResponse?>(null).also {
                    subjectAverageMarks.put(
                        academicTermId,
                        it
                    )
                }
        }
        flow.setValueAsUnique(subjectAverageMarkListResponse)
    }

    /**
     * Emits the plain list of year marks, not the wrapper object returned by storage or the Api.
     */
    fun getSubjectYearMarkListFlow(academicTermId: String): Flow<List<SubjectYearMark>> {
        val flow = synchronized(subjectYearMarks) {
            subjectYearMarks[academicTermId]
                ?: MutableStateFlow<List<SubjectYearMark>?>(null).also { subjectYearMarks.put(academicTermId, it) }
        }
        return flow.filterNotNull()
    }

    /**
     * Same stored-copy-or-Api rule; both branches reduce their result to the subjectYearMarks list
     * before it is published.
     */
    suspend fun refreshSubjectYearMarkList(academicTermId: String) {
        val (updateTime, yearMarksByDb) = performanceRoomRepository.retrieveEncryptedSubjectYearMarksAndUpdateTime(
            academicTermId
        )
        val yearMarksResponse =
            if (updateTime > LocalDateTime.now() && yearMarksByDb != null) {
                // The safe call lets the conversion result be null, in which case null is passed
                // on to the flow.
                yearMarksByDb.toSubjectYearMarks()?.subjectYearMarks
            } else {
                yearMarksByDb?.let { performanceRoomRepository.deleteSubjectYearMarksWithEncryptedAccessToken(it) }
                // The save runs inside also on the whole response, and only afterwards is its list
                // taken out.
                api.getSubjectYearMarkList(GetSubjectYearMarkListRequest(academicTermId)).also {
                    performanceRoomRepository.saveSubjectYearMarksResponseToDatabase(
                        it,
                        academicTermId
                    )
                }.subjectYearMarks
            }
        val flow = synchronized(subjectYearMarks) {
            subjectYearMarks[academicTermId] ?: MutableStateFlow<List<SubjectYearMark>?>(null).also {
                subjectYearMarks.put(academicTermId, it)
            }
        }
        flow.setValueAsUnique(yearMarksResponse)
    }

    /**
     * The stream stays empty until refreshSubjectFinalMarkWithClass runs for the same term.
     */
    fun getSubjectFinalMarkWithClassFlow(academicTermId: String): Flow<SubjectFinalMarkWithClass> {
        val flow = synchronized(subjectFinalMarks) {
            subjectFinalMarks[academicTermId]
                ?: kotlinx.coroutines.flow.MutableStateFlow<SubjectFinalMarkWithClass?>(null).also {
                    subjectFinalMarks.put(academicTermId, it)
                }
        }
        return flow.filterNotNull()
    }

    /**
     * Unlike the other refreshes, this one skips local storage entirely and calls the Api on every
     * refresh.
     */
    suspend fun refreshSubjectFinalMarkWithClass(academicTermId: String) {
        val subjectFinalMarkWithClass =
            api.getSubjectFinalMarkList(GetSubjectFinalMarkListRequest(academicTermId))
        val flow = synchronized(subjectFinalMarks) {
            subjectFinalMarks[academicTermId]
                ?: kotlinx.coroutines.flow.MutableStateFlow<SubjectFinalMarkWithClass?>(null).also {
                    subjectFinalMarks.put(academicTermId, it)
                }
        }
        flow.setValueAsUnique(subjectFinalMarkWithClass)
    }
}
