package ru.telvenex.schoolboy.data.network

import kotlinx.coroutines.delay
import kotlin.random.Random
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import ru.telvenex.schoolboy.data.network.model.Authorization
import ru.telvenex.schoolboy.data.network.request.GetClassroomMarkRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectAverageMarkListRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectFinalMarkListRequest
import ru.telvenex.schoolboy.data.network.request.GetSubjectYearMarkListRequest
import ru.telvenex.schoolboy.data.network.request.PhoneRequest
import ru.telvenex.schoolboy.data.network.request.VkUserRequest
import ru.telvenex.schoolboy.data.network.response.DeleteDisconnectVkUserResponse
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksRatingBySubject
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksResponse
import ru.telvenex.schoolboy.data.network.response.GetSubjectYearMarkListResponse
import ru.telvenex.schoolboy.data.network.response.MarkChangeHistoryResponse
import ru.telvenex.schoolboy.data.network.response.SettingsTerm
import ru.telvenex.schoolboy.data.network.response.UserId
import ru.telvenex.schoolboy.data.network.response.VkUserResponse
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTermType
import ru.telvenex.schoolboy.domain.performance.AcademicTermWithMark
import ru.telvenex.schoolboy.domain.performance.MarkAcademicTerm
import ru.telvenex.schoolboy.domain.performance.MarkAverage
import ru.telvenex.schoolboy.domain.performance.MarkExam
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.performance.MarkProgress
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMark
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMarkWithClass
import ru.telvenex.schoolboy.domain.performance.SubjectPerformance
import ru.telvenex.schoolboy.domain.performance.SubjectPerformanceId
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark
import ru.telvenex.schoolboy.domain.performance.getMarkNumber
import ru.telvenex.schoolboy.domain.profile.ClassType
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.profile.StudyClass
import ru.telvenex.schoolboy.domain.subject.Subject

class MockApi : Api {
    private val academicTerms = AcademicTerm.createPreset()
    private val subjects = Subject.createPreset()
    private val academicTermMarks = MarkAcademicTerm.createPreset()
    private val examMarks = MarkExam.createAcademicExamPreset(academicTerms.values)
    private val reexamMarks = MarkExam.createReexamPreset(academicTerms.values)
    private val subjectMarks = MarkLesson.createPreset(subjects)
    private val studyClasses = StudyClass.createPreset()
    private val userProfile = Profile.createPreset()

    override suspend fun getSubjectPerformance(id: SubjectPerformanceId): SubjectPerformance {
        // The delay imitates network latency so that loading states become visible.
        delay(1000)
        val subject = subjects.find { it.id == id.subjectId }
            ?: throw IllegalArgumentException("Wrong subject id")
        // The generator is seeded with the current time, so the trend shown changes between calls
        // and is not reproducible in tests.
        val rnd = Random(System.currentTimeMillis())
        // Every preset subject is expected to have an entry in subjectMarks; a subject without one
        // throws here.
        val list = subjectMarks[subject]!!
        // String.format uses the default locale, so the decimal separator may come out as a comma,
        // for example 4,50 instead of 4.50.
        val mark = String.format(
            "%.2f",
            list.sumOf { it.value?.getMarkNumber() ?: 0 }.toDouble().div(list.size)
        )
        val average = MarkAverage(
            mark = mark,
            progress = when (rnd.nextInt(3)) {
                0 -> MarkProgress.UP
                1 -> MarkProgress.DOWN
                else -> MarkProgress.STABLE
            }
        )
        return SubjectPerformance(
            subject = subject,
            lessons = subjectMarks[subject],
            exams = null,
            average = average,
            advice = "Так держать!"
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
                    // The FINAL term is left out because the year view lists only the regular
                    // terms; a term without a stored mark still gets an entry with a null mark.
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
        val rnd = Random(System.currentTimeMillis())
        // Simulates a failure, an empty answer or a filled answer
        return when (val generated = rnd.nextInt(100)) {
            in 0 until 30 -> {
                throw Exception()
            }
            in 30..50 -> {
                // The empty answer always reports the class with id "11", so the empty state is
                // shown for that class and not a random one.
                val studyClass = studyClasses.first { it.id == "11" }
                SubjectFinalMarkWithClass(studyClass, emptyList())
            }
            else -> {
                // The class is picked at random between a ninth-grade class and any other class,
                // so both kinds of final mark screens get exercised.
                val lessonClass = if (rnd.nextBoolean()) {
                    // first throws NoSuchElementException if the preset has no class of the wanted
                    // type.
                    studyClasses.first { it.classType == ClassType.NINTH }
                } else {
                    studyClasses.first { it.classType != ClassType.NINTH }
                }
                val preset = mutableListOf<SubjectFinalMark>()
                subjects.forEach { subject ->
                    val currentTerm = academicTermMarks.firstOrNull {
                        // The current term mark follows the term asked for in the request, while
                        // exam, reexam and final marks do not depend on it.
                        it.subjectId == subject.id && it.academicTermId == request.academicTermId
                    }
                    val exam = examMarks.firstOrNull { it.subjectId == subject.id }
                    val reexam = reexamMarks.firstOrNull { it.subjectId == subject.id }
                    // The final mark is the one stored against the term of type FINAL; if no such
                    // term exists, the id to compare is null and no mark matches.
                    val final = academicTermMarks.firstOrNull {
                        it.subjectId == subject.id &&
                                it.academicTermId == academicTerms.values
                            .firstOrNull { it.type == AcademicTermType.FINAL }?.id
                    }
                    preset.add(
                        SubjectFinalMark(
                            subject = subject,
                            currentTermMark = currentTerm,
                            exam = exam,
                            reexam = reexam,
                            finalMark = final,
                        )
                    )
                }
                SubjectFinalMarkWithClass(lessonClass, preset)
            }
        }
    }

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

    override suspend fun createVkUser(vkUserRequest: VkUserRequest): Response<VkUserResponse> {
        // The returned ids are all zero; callers get a success response with no real account
        // behind it.
        return Response.success(VkUserResponse(0,0, 0))
    }

    override suspend fun disconnectVkUser(): Response<DeleteDisconnectVkUserResponse> {
        // The authorization holds fixed placeholder scheme and credentials strings.
        return Response.success(
            DeleteDisconnectVkUserResponse(0, 0, 0, Authorization("scheme", "credentials"))
        )
    }
}
