/*
 * Bundles a list of achievements, the available categories with the selected one, a balance and
 * two VK ID status flags into one immutable value, with a default for every field.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievements

import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.data.network.response.VkIdStatusType
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * As a data class, a change is made through copy(), which replaces the named fields and keeps all
 * the others.
 */
data class AchievementsWithBalance(
    val achievements: List<AchievementMain> = emptyList(),
    val categories: List<AchievementCategoryType> = emptyList(),
    val selectedCategory: AchievementCategoryType = AchievementCategoryType.ALL,
    val balance: Balance = Balance(VkIdStatusType.UNKNOWN, 0),
    val isOpenAuthVkId: Boolean = false,
    val profileVkIdStatus: VkIdStatusType = VkIdStatusType.UNKNOWN
)
