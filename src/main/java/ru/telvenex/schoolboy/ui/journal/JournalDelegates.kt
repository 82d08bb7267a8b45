/*
 * Builds adapter delegates for a journal list: a digest row and an achievement gallery row that
 * hosts its own nested list of badge rows. Each delegate wraps commonAdapterDelegate with a
 * view-binding inflater. Click listeners and the gallery's inner adapter are set up once per view
 * holder, while the bind blocks refresh content for each item. The gallery hands its onClick to
 * the badge delegate, so a badge click reports the achievement type through the caller's callback.
 */
package ru.telvenex.schoolboy.ui.journal

import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemAchievementBadgeBinding
import ru.telvenex.schoolboy.databinding.ItemJournalAchievementBinding
import ru.telvenex.schoolboy.databinding.ItemJournalDigestBinding
import ru.telvenex.schoolboy.domain.journal.SizedUrl
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import ru.telvenex.schoolboy.ui.common.list.commonAdapterDelegate

fun journalDigestDelegate(onClick: (String) -> Unit): AdapterDelegate<List<RecyclerItem>> =
    commonAdapterDelegate<JournalDigestItem, ItemJournalDigestBinding>(
        ItemJournalDigestBinding::inflate
    ) {
        // Set once per holder, but item is read only when the click happens, so the id belongs to
        // whichever digest is bound at that moment.
        itemView.setOnClickListener { onClick(item.digestId) }
        bind {
            val isUnviewed = !item.viewed
            binding.titleText.text = getString(
                R.string.journal_record_from, MomentString.datePeriod(
                    item.period.begin, item.period.end,
                    getString(R.string.common_period_delimiter)
                )
            )
            binding.unreadIndicator.isVisible = isUnviewed
            // The unviewed flag goes with the images, keeping the previews in step with the unread
            // indicator.
            binding.previews.setPreviews(item.digestCardList.map { it.image }, isUnviewed)
        }
    }

fun journalAchievementBadgeDelegate(onClick: (String) -> Unit): AdapterDelegate<List<RecyclerItem>> =
    commonAdapterDelegate<AchievementGallery, ItemJournalAchievementBinding>(
        ItemJournalAchievementBinding::inflate
    ) {
        // One inner adapter per holder, reused on every rebind rather than rebuilt.
        val innerAdapter = ListDelegationAdapter(achievementBadgeDelegate(onClick))
        binding.achievementRecyclerView.adapter = innerAdapter
        bind {
            // Replaces the inner list's items on each bind, since a recycled holder may still show
            // another gallery's badges.
            innerAdapter.swapItems(item.achievementBadgeList)
        }
    }

fun achievementBadgeDelegate(onClick: (String) -> Unit): AdapterDelegate<List<RecyclerItem>> =
    commonAdapterDelegate<AchievementBadge, ItemAchievementBadgeBinding>(
        ItemAchievementBadgeBinding::inflate
    ) {
        binding.root.setOnClickListener { onClick(item.achievement.type) }
        bind {
            // the sized image url needs the laid-out view dimensions
            binding.imageView.doOnLayout {
                binding.imageView.load(SizedUrl(item.achievement.image).getSizedUrl(binding.imageView.width, binding.imageView.height))
            }
            // The counter is shown as its plain number, so zero shows as "0".
            binding.badgeView.text = item.counter.toString()
        }
    }
