/*
 * Shows a horizontally scrolling list of achievements and switches between three states: a loading
 * skeleton, the list, and a failure view with an action button. Callers drive it with
 * renderAchievementsLoadingProgress, then either setAchievements or renderLoadingErrorAchievement.
 * Each of these sets the visibility of all three blocks, so the last call decides what is shown.
 * Item taps and the failure button are passed on to listener properties that the host assigns.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.databinding.LayoutAchievementsBinding
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.profile.achievement.achievements.adapters.achievementDelegate
import ru.telvenex.schoolboy.util.HorizontalPaddingItemDecoration

class AchievementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    var actionButtonOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // The failure view gets a handler that calls the value captured by this setter, so
            // assigning null leaves a handler that does nothing.
            binding.failedViewAchiement.setActionButtonOnClickListener { value?.invoke(it) }
        }
    var onClickAchievementListener: ((AchievementMain) -> Unit)? = null
    var actionAllAchievementButtonOnClickListener: (() -> Unit)? = null
    private val binding = LayoutAchievementsBinding.inflate(LayoutInflater.from(context), this)

    private val achievementAdapter: ListDelegationAdapter<List<AchievementMain>> =
        ListDelegationAdapter(
            achievementDelegate{
                // The listener is read when the tap happens, so it can be assigned after the
                // adapter has been built.
                onClickAchievementListener?.invoke(it)
            }
        )

    private val recyclerView: RecyclerView get() = binding.recyclerViewAchievement

    init {
        with(binding) {
            recyclerViewAchievement.setHasFixedSize(false)
            recyclerView.layoutManager = LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false)
            recyclerViewAchievement.addItemDecoration(HorizontalPaddingItemDecoration(16, 16))
            recyclerViewAchievement.adapter = achievementAdapter
        }
    }

    fun setAchievements(achievements: List<AchievementMain>) {
        with(binding){
            skeletonAchievement.achievementSkeletonView.isGone = true
            blockContentAchievement.isVisible = true
            failedViewAchiement.isGone = true
            // The visibility switches run before swapItems, so the content block is already shown
            // when the items arrive. An empty list still shows the content block, not the failure
            // view.
            achievementAdapter.swapItems(achievements)
        }
    }

    fun renderLoadingErrorAchievement() {
        with(binding) {
            skeletonAchievement.achievementSkeletonView.isGone = true
            blockContentAchievement.isGone = true
            failedViewAchiement.isVisible = true
        }
    }

    fun renderAchievementsLoadingProgress() {
        with(binding) {
            skeletonAchievement.achievementSkeletonView.isVisible = true
            blockContentAchievement.isGone = true
            failedViewAchiement.isGone = true
        }
    }
}
