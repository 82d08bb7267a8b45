/*
 * Fills an account row from its AccountInfo item: the full name, a class caption or a
 * not-logged-in caption, the avatar, and the card's stroke colour. The payload list is not read,
 * so every call rebinds the whole row.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemAccountViewBinding
import ru.telvenex.schoolboy.domain.profile.AccountInfo

internal class AccountDelegateBind(
    private val holder: AdapterDelegateViewBindingViewHolder<AccountInfo, ItemAccountViewBinding>
) : (List<Any>) -> Unit {
    override fun invoke(payload: List<Any>) {
        val v = holder.binding
        with(v) {
            nameTextView.text = holder.item.fullName
            if (holder.item.refreshToken != null) {
                // With a refresh token but a null titleClass, the let yields null and the caption
                // is cleared.
                classTextView.text = holder.item.titleClass?.let {
                    holder.getString(R.string.account_class, it)
                }
            } else {
                classTextView.text = holder.getString(R.string.account_not_logged)
                classTextView.setTextColor(holder.getColor(R.color.black_40))
            }
            if(holder.item.photoProfile != null) {
                v.profileImageView.loadAvatar(holder.item.photoProfile ?: "")
            } else {
                v.profileImageView.setImageResource(R.drawable.ic_profile_avatar)
            }
            // Both branches set the stroke, so a recycled card never keeps the previous account's
            // highlight.
            if(holder.item.currentProfile) {
                v.root.strokeColor = holder.getColor(R.color.violet_white)
            } else {
                v.root.strokeColor = holder.getColor(R.color.account_stroke_color_other_profile)
            }
        }
    }
}
