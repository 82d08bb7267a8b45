/*
 * Shows a promotion screen in night mode with a menu list, a traffic counter and a ratings button,
 * all driven by PromoViewModel state. onViewCreated initializes the view model and observes two
 * streams. Menu lists go to the adapter, and view states go to renderData, which toggles views or
 * opens the promo dialog with JSON content. Leaving by toolbar arrow or back press calls
 * setModeDefault before popping. Picking the phone-edit item rewires both so they first go back to
 * the registration status, and navigateParticipateContainer then restores the leaving behaviour.
 */
package ru.telvenex.schoolboy.ui.profile.service

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentPromoTerminateBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.profile.PromoMenu
import ru.telvenex.schoolboy.ui.profile.service.PromoViewModel.PromoViewState
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.setModeDefault
import ru.telvenex.schoolboy.util.startWebViewActivity
import ru.telvenex.schoolboy.util.toJson

class PromoTerminateFragment : Fragment(R.layout.fragment_promo_terminate) {

    companion object {
        private const val YA_CHKOLNIK_FREE_TRAFFIC_GENERAL =
            "https://schoolportal.example/free_traffic_general"
        private const val YA_CHKOLNIK_FREE_TRAFFIC_FAQ =
            "https://schoolportal.example/free_traffic_faq"
        private const val YA_CHKOLNIK_FREE_TRAFFIC_TERMS =
            "https://schoolportal.example/free_traffic_terms"
    }

    private val binding by viewBinding(FragmentPromoTerminateBinding::bind)

    private val viewModel by viewModels<PromoViewModel>("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")

    /**
     * Starts with an empty list until renderMenu supplies items; menu entries not matched below do
     * nothing when clicked.
     */
    private val menuPromoAdapter: ListDelegationAdapter<List<Any>> =
        ListDelegationAdapter(
            promoMenuDelegate { menu ->
                when (menu) {
                    // Asks the view model for the init action, then makes the arrow and back press
                    // return to the registration status instead of leaving the screen.
                    PromoMenu.EditPhone -> {
                        viewModel.loadInitAction()
                        navigateEditPhoneNumber()
                    }
                    PromoMenu.Conditions -> {
                        requireContext().startWebViewActivity(YA_CHKOLNIK_FREE_TRAFFIC_TERMS)
                    }
                    PromoMenu.FAQ -> {
                        requireContext().startWebViewActivity(YA_CHKOLNIK_FREE_TRAFFIC_FAQ)
                    }
                    PromoMenu.Terms -> {
                        requireContext().startWebViewActivity(YA_CHKOLNIK_FREE_TRAFFIC_GENERAL)
                    }
                    else -> Unit
                }
            }
        ).apply { items = arrayListOf() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen is shown in night mode; setModeDefault() restores it on leaving
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        initToolbar()

        with(viewModel) {
            initialize()

            binding.openRatingsButton.setOnClickListener {
                navigateSafe(
                    findNavController(),
                    R.id.promoFragment,
                    R.id.action_promoFragment_to_estimateFragment
                )
            }

            // Both observers follow the view lifecycle, so they stop with the view and get the
            // latest value again when it is recreated; null view states are ignored.
            menuPromoLiveData.observe(viewLifecycleOwner) { renderMenu(it) }
            promoViewState.observe(viewLifecycleOwner) { it?.let(::renderData) }

            // The dispatcher runs the most recently added enabled callback first. Callbacks added
            // later by navigateEditPhoneNumber and navigateParticipateContainer therefore take
            // over from this one while the view lives.
            activity
                ?.onBackPressedDispatcher
                ?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        requireContext().setModeDefault()
                        findNavController().popBackStack()
                    }
                })
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_left_violet)
            // Goes through the dispatcher rather than popping directly, so the arrow follows
            // whichever back callback is newest.
            setNavigationOnClickListener {
                requireContext().setModeDefault()
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    private fun renderMenu(actions: List<PromoMenu>) {
        // Replaces the whole list and redraws every row, since no item diffing is done.
        with(menuPromoAdapter) {
            items = actions
            notifyDataSetChanged()
        }
    }

    private fun renderData(state: PromoViewState) {
        // Hidden first so that every state except LoadingProgress leaves the progress bar hidden.
        binding.progressBar.isVisible = false
        when (state) {
            is PromoViewState.LoadingProgress -> {
                binding.progressBar.isVisible = true
            }

            is PromoViewState.LoadingError -> {
                // The error dialog carries only the isEditPhone flag; the other three content
                // fields are null.
                val bodyResponse = toJson(
                    PromoDialogContent(null, null, null, state.isEditPhone)
                )
                navigateSafe(
                    findNavController(),
                    R.id.promoFragment,
                    R.id.action_promoFragment_to_promoDialog,
                    bundleOf(
                        "BODY_RESPONSE_KEY" to bodyResponse
                    )
                )
            }

            is PromoViewState.ShowDialog -> {
                // Null content or a code without SUCCESS skips this block but still opens the
                // dialog; with null content the bundle value is null.
                if (state.promoDialogContent?.tele2ResponseCode?.contains("SUCCESS") == true) {
                    binding.iconPromoImageView.isVisible = true
                    // Restores the leaving behaviour on the arrow, which the phone-edit flow may
                    // have pointed at navigateParticipateContainer.
                    binding.toolbar.setNavigationOnClickListener {
                        requireContext().setModeDefault()
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }

                navigateSafe(
                    findNavController(),
                    R.id.promoFragment,
                    R.id.action_promoFragment_to_promoDialog,
                    bundleOf(
                        "BODY_RESPONSE_KEY" to state.promoDialogContent?.run { toJson(this) }
                    )
                )
            }

            is PromoViewState.RegistrationBegin -> {
                binding.run {
                    // While registration is in progress, the counter and ratings button are hidden
                    // and only the icon shows.
                    countGigabyteContainer.isVisible = false
                    openRatingsButton.isVisible = false
                    iconPromoImageView.isVisible = true
                }
            }

            is PromoViewState.RegistrationFinished -> {
                binding.run {
                    iconPromoImageView.isVisible = true
                    contentLoadGroup.isVisible = true
                    // amount is in megabytes; shown in gigabytes from 1024 up
                    state.accumulatedStatus.amount?.let { mb ->
                        if (mb / 1024 > 0) {
                            // For example, 1536 MB has 1 whole gigabyte and remainder 512, so
                            // R.string.Gb gets 1.5. 2048 MB has no remainder, so Gb_whole gets
                            // 2.0. 500 MB falls below 1024 and shows with R.string.Mb. A null
                            // amount shows zero_Gb.
                            val calculatePercent = mb % 1024 > 0
                            gigabytesTextView.text = when (calculatePercent) {
                                true -> getString(R.string.Gb, mb / 1024f)
                                else -> getString(R.string.Gb_whole, mb / 1024f)
                            }
                        } else {
                            gigabytesTextView.text = getString(R.string.Mb, mb)
                        }
                    } ?: run {
                        gigabytesTextView.text = getString(R.string.zero_Gb)
                    }
                }
            }
        }
    }

    private fun navigateEditPhoneNumber() {
        binding.run {
            iconPromoImageView.isVisible = true
            toolbar.setNavigationOnClickListener {
                navigateParticipateContainer()
            }
        }
        // This newer callback takes precedence over the one from onViewCreated, so back returns to
        // the registration status instead of leaving.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateParticipateContainer()
                }
            })
    }

    private fun navigateParticipateContainer() {
        // Requests a fresh registration status, then points the arrow and back press at leaving
        // the screen again. The callback added here outranks the phone-edit one.
        viewModel.getStatusRegistration()
        binding.toolbar.setNavigationOnClickListener {
            requireContext().setModeDefault()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireContext().setModeDefault()
                    findNavController().popBackStack()
                }
            })
    }

}
