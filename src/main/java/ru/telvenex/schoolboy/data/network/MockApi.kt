package ru.telvenex.schoolboy.data.network

import java.time.LocalDateTime
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.model.Feed
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.AchievementPeriod
import ru.telvenex.schoolboy.domain.Reward
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.ClassType
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.profile.School
import ru.telvenex.schoolboy.domain.profile.SchoolType
import ru.telvenex.schoolboy.domain.profile.StudyClass
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models.MyPointsAchievementExample
import ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models.MyPointsAchievementQaA

/**
 * Fixed fixtures with no network involved. The values are placeholders for display, not real data.
 */
private val studyClass = StudyClass("7", "7A", ClassType.SEVENTH)

private val school = School("3", "Гимназия №3", "Илон Маск", "", SchoolType.SCHOOL, "республика Татарстан")

/**
 * A mutable top-level var, so anything in the process can replace this shared list. Starts empty.
 */
var storyDetail: List<Feed> = listOf()

/**
 * Arguments are positional, so their order must match the Profile constructor exactly. Reordering
 * Profile's parameters would silently put values into the wrong fields.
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
 * A single ORDINARY achievement with 25 progress, a zero reward, no period, no achievement id and
 * no dates.
 */
val mockAchievements = listOf<AchievementMain>(
    AchievementMain(
        getPictureById = "https://media.example/files/65082a6d-14c86066.svg",
        getNameById = "Здоров как бык",
        getDescriptionById = "Здоров как бык",
        getTypeById = AchievementCategoryType.ORDINARY,
        getHiddenById = false,
        getRewardById = Reward(0),
        getPeriodById = AchievementPeriod(null, null),
        getAchievementId = null,
        getUserId = "272b83e7-ce94-4184-9d50-826f909dc7b5",
        getDate = listOf<LocalDateTime>(),
        getProgress = 25
    )
)

/**
 * Four sample cards. Each pairs string resources with a color and a point value: 600, 11250, 4200
 * and 2200. They are listed in that order, not sorted.
 */
val myPointsAchievementsExampleList = listOf<MyPointsAchievementExample>(
    MyPointsAchievementExample(
        getTitle = R.string.my_points_achievements_example_title_1,
        getDescription = R.string.my_points_achievements_example_description_1,
        getColor = R.color.my_points_bg_card_1,
        getPoints = 600
    ),
    MyPointsAchievementExample(
        getTitle = R.string.my_points_achievements_example_title_2,
        getDescription = R.string.my_points_achievements_example_description_2,
        getColor = R.color.my_points_bg_card_2,
        getPoints = 11250
    ),
    MyPointsAchievementExample(
        getTitle = R.string.my_points_achievements_example_title_3,
        getDescription = R.string.my_points_achievements_example_description_3,
        getColor = R.color.my_points_bg_card_3,
        getPoints = 4200
    ),
    MyPointsAchievementExample(
        getTitle = R.string.my_points_achievements_example_title_4,
        getDescription = R.string.my_points_achievements_example_description_4,
        getColor = R.color.my_points_bg_card_4,
        getPoints = 2200
    )
)

/**
 * Question and answer pairs numbered 0 to 4. Each entry's question and answer resources must share
 * the same index.
 */
val myPointsAchievementQaAList = listOf<MyPointsAchievementQaA>(
    MyPointsAchievementQaA(
        getQuestion = R.string.my_points_achievements_quetion_0,
        getAnswer = R.string.my_points_achievements_answer_0
    ),
    MyPointsAchievementQaA(
        getQuestion = R.string.my_points_achievements_quetion_1,
        getAnswer = R.string.my_points_achievements_answer_1
    ),
    MyPointsAchievementQaA(
        getQuestion = R.string.my_points_achievements_quetion_2,
        getAnswer = R.string.my_points_achievements_answer_2
    ),
    MyPointsAchievementQaA(
        getQuestion = R.string.my_points_achievements_quetion_3,
        getAnswer = R.string.my_points_achievements_answer_3
    ),
    MyPointsAchievementQaA(
        getQuestion = R.string.my_points_achievements_quetion_4,
        getAnswer = R.string.my_points_achievements_answer_4
    )
)
