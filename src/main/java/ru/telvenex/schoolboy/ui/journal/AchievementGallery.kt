/*
 * List item that groups achievement badges into one gallery row.
 */
package ru.telvenex.schoolboy.ui.journal

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class AchievementGallery(val achievementBadgeList: List<AchievementBadge>) : RecyclerItem
