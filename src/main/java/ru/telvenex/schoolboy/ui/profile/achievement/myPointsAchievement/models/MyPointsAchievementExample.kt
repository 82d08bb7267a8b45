/*
 * Holds one example entry for the points achievement screen: string resources for its title and
 * description, and drawable resources for its background and value.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MyPointsAchievementExample(
    @StringRes
    val title: Int,
    @StringRes
    val description: Int,
    @DrawableRes
    val backgroundColor: Int,
    @DrawableRes
    val value: Int
)
