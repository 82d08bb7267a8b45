/*
 * Maps each journal emission from GetJournalUC to the achievement info whose achievement type
 * equals the given string.
 */
package ru.telvenex.schoolboy.domain.journal

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

class GetAchievementUC @Inject constructor(
    private val getJournalUC: GetJournalUC
) {
    fun execute(achievementType: String): Flow<AchievementInfo?> {
        // Emits null when nothing matches, and if several share the type, find keeps the first.
        return getJournalUC
            .execute()
            .transform { journal ->
                emit(journal.achievementInfos.find { it.achievement.type == achievementType })
            }
    }
}
