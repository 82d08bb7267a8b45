/*
 * Journal content made of digest items and an achievement gallery; it counts as empty only when
 * both lists are empty.
 */
package ru.telvenex.schoolboy.ui.journal

data class Journal(
    val digestList: List<JournalDigestItem>,
    val achievementGallery: AchievementGallery
) {

  fun isEmpty() = achievementGallery.achievementBadgeList.isEmpty() && digestList.isEmpty()

  /**
   * Always the exact opposite of isEmpty.
   */
  fun isNotEmpty() = !achievementGallery.achievementBadgeList.isEmpty() || !digestList.isEmpty()
}
