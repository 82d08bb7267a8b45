/*
 * Shows the user's avatar, name, class and school, or a shimmering skeleton while loading, or a
 * failure view with an action button. renderLoadingProgress, setProfileInfo and
 * setProfileFailedInfo each set the content group and the skeleton parts so that one state is
 * shown at a time. Tapping the name block navigates from the profile tab to the account change
 * dialog. Taps on the avatar and on the failure button are passed on to listeners that the host
 * assigns.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.LayoutProfileInfoBinding
import ru.telvenex.schoolboy.util.navigateSafe

class ProfileInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var actionButtonOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            binding.skeleton.profileFailedView.setActionButtonOnClickListener { value?.invoke(it) }
        }

    var photoButtonOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // Passing null to setOnClickListener removes the avatar's click handler, while a
            // non-null lambda is wrapped in a View.OnClickListener.
            binding.profileImageView.setOnClickListener(value?.let {
                OnClickListener {
                    value(it)
                }
            })
        }

    private val binding: LayoutProfileInfoBinding = LayoutProfileInfoBinding.inflate(
        LayoutInflater.from(context), this
    )

    fun setProfileInfo(name: String, className: String, url: String? = null, schoolName: String?) {
        with(binding) {
            skeleton.root.isGone = true
            group.isVisible = true

            // A null url falls back to the bundled default avatar through deleteProfileIcon.
            if (url != null) {
                profileImageView.loadAvatar(url)
            } else deleteProfileIcon()
            // An empty className only skips making the view visible here; the text is still set to
            // the empty string.
            if (className.isNotEmpty()) classTextView.isVisible = true
            classTextView.text = className
            nameTextView.text = name
            schoolNameTextView.apply {
                if (schoolName != null) {
                    isVisible = true
                    text = schoolName

                } else isGone = true
            }
            // This listener is reassigned on every call. navigateSafe receives the profile tab
            // destination id along with the action id.
            this.blockProfileFio.setOnClickListener {
                findNavController().navigateSafe(
                    R.id.tabProfile, R.id.action_tabProfile_to_accountChangeDialogFragment
                )
            }
        }
    }

    fun deleteProfileIcon() {
        binding.profileImageView.setImageResource(R.drawable.ic_profile_avatar)
    }

    fun setProfileFailedInfo() {
        with(binding) {
            skeleton.profileSkeletonView.isVisible = true
            group.isGone = true
            skeleton.profileSkeletonShimmer.isGone = true
            skeleton.profileFailedView.isVisible = true
        }
    }

    fun renderLoadingProgress() {
        with(binding) {
            group.isGone = true
            skeleton.profileFailedView.isGone = true
            skeleton.profileSkeletonView.isVisible = true
            skeleton.profileSkeletonShimmer.isVisible = true
        }
    }



}
