/*
 * Builds the list delegates for the achievements screen: category tabs, one group per category,
 * and single achievement cells. Each time the group delegate binds, it builds a new inner adapter
 * from the cell delegate, so a cell click opens the details dialog through the fragment manager
 * given to the group. Tab clicks report a category only when it is not already selected, and the
 * caller owns the selection state.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievements.adapters

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.databinding.ItemAchievementCategoryBinding
import ru.telvenex.schoolboy.databinding.ItemAchievementCellBinding
import ru.telvenex.schoolboy.databinding.ItemGroupAchievementsBinding
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType.Companion.toLanguage
import ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails.AchievementDetailsFragment

    fun achievementsCategoryName(
        onClick: (AchievementCategoryType) -> Unit
    ) = adapterDelegateViewBinding<AchievementCategoryType, AchievementCategoryType, ItemAchievementCategoryBinding>(
        { layoutInflater, root ->
            ItemAchievementCategoryBinding.inflate(layoutInflater, root, false)
        }
    )
    {
        bind {
            // The tab label comes from the string resource that toLanguage maps the category to.
            binding.tabButton.text = getString(item.toLanguage())
            binding.tabButton.isActivated = item.isSelected
            // The activated state and the text colour both follow isSelected, so a selected tab
            // looks different in both ways.
            if (item.isSelected) {
                binding.tabButton.setTextColor(getColor(R.color.control_colored_foreground))
            } else
                binding.tabButton.setTextColor(getColor(R.color.control_ghost_foreground))

            binding.tabButton.setOnClickListener {
                // Clicking the tab that is already selected does nothing, so the caller is not
                // asked to reload the same category.
                if (!item.isSelected) {
                    onClick.invoke(item)
                }
            }
        }
    }

    /**
     * Делегат группы достижений одной категории: заголовок категории и сетка достижений в две колонки
     */
    fun achievementsGroupRecyclerDelegate(childFragment: FragmentManager) = adapterDelegateViewBinding<List<AchievementMain>, List<AchievementMain>, ItemGroupAchievementsBinding>(
            { layoutInflater, root ->
                ItemGroupAchievementsBinding.inflate(layoutInflater, root, false)
            }
    )
    {
        bind {
            // Clicking a cell shows the details dialog under a fixed tag in the given fragment
            // manager.
            val recyclerSocialEduAchievements = achievementsRecyclerDelegate {achievement ->

                AchievementDetailsFragment.newInstance(achievement).show(childFragment, "ACHIEVEMENT_DETAILS_FRAGMENT_TAG")
            }
            val itemRecycler = ListDelegationAdapter(recyclerSocialEduAchievements)


            // The title uses the category of the first achievement, so the group list must not be
            // empty or indexing throws.
            binding.titleCategory.text = getString(R.string.achievement_type, getString(item[0].category.toLanguage()).capitalize())

            // The grid manager set last replaces the linear one, so cells are laid out two per
            // row.
            with(binding.achievementsRecyclerView) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@adapterDelegateViewBinding.context, RecyclerView.VERTICAL, false)
                adapter = itemRecycler
                layoutManager = GridLayoutManager(this@adapterDelegateViewBinding.context, 2, RecyclerView.VERTICAL, false)
            }
            // The group's list becomes the inner adapter's items, one cell per achievement.
            itemRecycler.items = item
        }
    }

// делегат ячейки одного достижения

    fun achievementsRecyclerDelegate(onClick: (AchievementMain) -> Unit) = adapterDelegateViewBinding<AchievementMain, AchievementMain, ItemAchievementCellBinding>(
        { layoutInflater, root ->
            ItemAchievementCellBinding.inflate(layoutInflater, root, false)
        }
    )
    {
        bind {
            binding.layoutItemAchievement.setOnClickListener {
                onClick.invoke(item)
            }
            binding.achievementImageView.loadUrl(item.image)
            // The background is cleared after the image load is started, so only the loaded image
            // shows.
            binding.achievementImageView.setBackgroundDrawable(null)
            binding.textAchievement.text = item.name
            // Only an explicit false hides the counter; null or true shows it. INVISIBLE keeps its
            // space, so cells stay the same height.
            if (item.recurrent == false) {
                binding.textCountAchievement.visibility = INVISIBLE
            } else {
                binding.textCountAchievement.visibility = VISIBLE
                // A recurrent achievement unlocked 3 times shows "3".
                binding.textCountAchievement.text = item.unlockedTimes.toString()
            }
        }
    }
