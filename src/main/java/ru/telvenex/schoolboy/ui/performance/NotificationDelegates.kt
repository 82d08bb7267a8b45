/*
 * Builds adapter delegates that let one list of mixed items show notifications, a loading row and
 * a push-disabled row, each delegate picked by the item's type. Notification rows go through
 * bindItem, which chooses a label from the entity's change fields and a background from its viewed
 * flag.
 */
package ru.telvenex.schoolboy.ui.performance

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemLoadingBinding
import ru.telvenex.schoolboy.databinding.ItemNotificationsListBinding
import ru.telvenex.schoolboy.databinding.ItemPushDisabledBinding
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity
import ru.telvenex.schoolboy.ui.homework.LoadingVO

fun notificationListDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<NotificationEntity, Any, ItemNotificationsListBinding>(
        { layoutInflater, parent -> ItemNotificationsListBinding.inflate(layoutInflater, parent, false) },
        block = {
            bind {
                // bind runs on every rebind of a recycled holder, so bindItem sets all view state
                // each time.
                bindItem(this, item)
            }
        }
    )

/**
 * LoadingVO rows show a fixed layout and bind no data.
 */
fun loadingDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<LoadingVO, Any, ItemLoadingBinding>(
        { layoutInflater, parent -> ItemLoadingBinding.inflate(layoutInflater, parent, false) },
        block = {}
    )

fun pushDisabled(clickListener: () -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<PushDisabled, Any, ItemPushDisabledBinding>(
        { layoutInflater, parent -> ItemPushDisabledBinding.inflate(layoutInflater, parent, false) },
        block = {
            bind {
                // The whole row is clickable, and the item's contents are never read.
                itemView.setOnClickListener { clickListener() }
            }
        }
    )

private fun bindItem(
    holder: AdapterDelegateViewBindingViewHolder<NotificationEntity, ItemNotificationsListBinding>,
    entity: NotificationEntity
) = with(holder) {
    // update is checked before deleted, so an entity with both set is labeled changed; with
    // neither set, it is labeled rated.
    val label = when {
        entity.update != null -> getString(R.string.changed)
        entity.deleted != null -> getString(R.string.deleted)
        else -> getString(R.string.rated)
    }

    with(binding) {
        // Both branches set the background so a recycled row never keeps the previous item's
        // color.
        if (entity.viewed) {
            notification.setBackgroundResource(R.color.bg_content)
        } else {
            notification.setBackgroundResource(R.color.notification_not_viewed)
        }

        notification.setNotificationMarkInfo(entity.info, label)
    }
}
