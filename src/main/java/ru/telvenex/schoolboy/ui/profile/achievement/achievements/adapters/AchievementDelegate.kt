package ru.telvenex.schoolboy.ui.profile.achievement.achievements.adapters

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.databinding.ItemProfileAchievementBinding

/**
 * Creates an adapter delegate that shows each AchievementMain as one item view with its image, and
 * reports taps on that item through onClick.
 */
fun achievementDelegate(onClick: (AchievementMain) -> Unit): AdapterDelegate<List<AchievementMain>> =
    adapterDelegateViewBinding<AchievementMain, AchievementMain, ItemProfileAchievementBinding>(
        { layoutInflater, parent -> ItemProfileAchievementBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            binding.layoutItemProfileAchievement.loadUrl(item.image, false)
            // The listener is set again on every bind, so a recycled view reports the item it now
            // shows.
            binding.layoutItemProfileAchievement.setOnClickListener { onClick(item) }
        }
    }
