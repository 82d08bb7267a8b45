package ru.telvenex.schoolboy.domain.journal

/**
 * The digests and, gathered from them, one AchievementInfo per achievement type, the most recently
 * obtained first.
 */
class Journal(val digests: List<Digest>) {

    val achievementInfos: List<AchievementInfo> = digests
        .flatMap { digest -> digest.achievements.orEmpty().map { it to digest.period.end } }
        .groupBy { (achievement, _) -> achievement.type }
        .values
        .map { obtained ->
            val (latest, date) = obtained.maxBy { (_, date) -> date }
            AchievementInfo(latest, date, obtained.size)
        }
        .sortedByDescending { it.lastAchievementDate }
}
