/*
 * Each database is built in memory, written once through its DAO and read back, then closed before
 * the next opens, so a failing assertion skips the later databases. Every row carries the same
 * token, which is passed to each read query.
 */
package ru.telvenex.schoolboy.data.dao

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.telvenex.schoolboy.data.dao.homework.HomeworkRoomDb
import ru.telvenex.schoolboy.data.dao.performance.PerformanceRoomDb
import ru.telvenex.schoolboy.data.dao.profile.ProfileRoomDb
import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb
import ru.telvenex.schoolboy.data.network.response.GetHomeworkListEntity
import ru.telvenex.schoolboy.data.network.response.SettingsRuleRoomEntity
import ru.telvenex.schoolboy.domain.PeriodEntity
import ru.telvenex.schoolboy.domain.profile.ProfileEntity
import ru.telvenex.schoolboy.domain.profile.StudyClassEntity
import ru.telvenex.schoolboy.domain.schedule.ScheduleEntity

/**
 * Opens each of the four Room databases through its checked-in _Impl, writes one row through a DAO
 * and reads it back through a query.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDatabasesTest {

    private val token = "hash"

    /**
     * In-memory builds give a fresh empty database per call; main-thread queries are allowed
     * because the DAOs are called straight from the test thread, which Room otherwise refuses.
     */
    private fun <T : RoomDatabase> open(type: Class<T>): T =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), type).allowMainThreadQueries().build()

    @Test
    fun eachDatabaseStoresAndReadsBack() {
        val profileDb = open(ProfileRoomDb::class.java)
        val profile = ProfileEntity("7", token, "\"2024-09-02T10:00:00\"", null, "Anna", "Ivanova", null,
            StudyClassEntity("5", "5A", "GENERAL"), null, null)
        profileDb.getProfile().insertNewProfileData(profile)
        val storedProfile = profileDb.getProfile().getProfiles(token).single()
        assertEquals("Anna", storedProfile.firstName)
        // The nested study class must come back equal as a whole, not only the top-level columns.
        assertEquals(profile.studyClass, storedProfile.studyClass)
        // The update stamp read back must be the exact string that was written.
        assertEquals(profile.dateUpdate, profileDb.getProfile().getUpdateDb())
        profileDb.close()

        val scheduleDb = open(ScheduleRoomDb::class.java)
        val schedule = ScheduleEntity(token, 100L, PeriodEntity(100L, 200L), "{}", null)
        scheduleDb.schedulesHandler.insertNewScheduleData(schedule)
        // The query bounds 100 and 200 are the inserted period's own, and the whole entity, period
        // included, must compare equal.
        assertEquals(listOf(schedule), scheduleDb.schedulesHandler.getScheduleByPeriod(token, 100L, 200L))
        scheduleDb.close()

        val homeworkDb = open(HomeworkRoomDb::class.java)
        val homeworks = GetHomeworkListEntity(token, 100L, PeriodEntity(100L, 200L), null, "[]")
        homeworkDb.getHomeworkHandler().insertHomeworksData(homeworks)
        // The homework row, with its period and list payload, is read back by token alone.
        assertEquals(listOf(homeworks), homeworkDb.getHomeworkHandler().getAllHomeworks(token))
        homeworkDb.close()

        val performanceDb = open(PerformanceRoomDb::class.java)
        val rule = SettingsRuleRoomEntity(null, token, 4.5, 3.5, 2.5)
        performanceDb.performanceHandler.insertSettingsRuleData(rule)
        // The rule's three thresholds must survive the round trip exactly, compared as one entity.
        assertEquals(rule, performanceDb.performanceHandler.getSettingsRule(token))
        performanceDb.close()
    }
}
