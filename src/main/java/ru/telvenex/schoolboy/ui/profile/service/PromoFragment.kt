/*
 * Shows the profile promo screen and switches its layout between three modes: registration,
 * participation and phone editing. onViewCreated initializes the view model. Its two LiveData
 * streams then drive the screen: the menu list feeds the adapter, and each view state goes to
 * renderData, which shows or hides containers and can open the promo dialog. User actions go back
 * to the view model through participate, editNumberPhone, loadInitAction and
 * getStatusRegistration. The toolbar and back-press handlers are replaced as the mode changes, and
 * the exit handlers call setModeDefault before navigating away.
 */
package ru.telvenex.schoolboy.ui.profile.service

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentPromoBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.profile.PromoMenu
import ru.telvenex.schoolboy.ui.common.extention.focus
import ru.telvenex.schoolboy.ui.common.extention.gone
import ru.telvenex.schoolboy.ui.common.extention.visible
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.AccountDataFormatValidator
import ru.telvenex.schoolboy.util.InputMasks
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.setModeDefault
import ru.telvenex.schoolboy.util.startWebViewActivity
import ru.telvenex.schoolboy.util.toJson

class PromoFragment : Fragment(R.layout.fragment_promo) {

    private val binding by viewBinding(FragmentPromoBinding::bind)
    private val viewModel: PromoViewModel by viewModels("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")
    /**
     * Optional navigation argument. When present, it prefills the phone field and enables the
     * participate button before any typing.
     */
    private val phoneNumber: String? by argument("PHONE_NUMBER_KEY", null)
    /**
     * Starts empty; renderMenu replaces its items whenever the view model publishes a menu. Each
     * entry either switches to phone editing or opens one of the companion-object pages in a web
     * view.
     */
    private val menuPromoAdapter = ListDelegationAdapter(
        promoMenuDelegate { promoMenu ->
            when (promoMenu) {
                // Calls the view model first, then switches the layout into phone-editing mode
                // locally in the view.
                PromoMenu.EditPhone -> {
                    viewModel.loadInitAction()
                    navigateEditPhoneNumber()
                }
                PromoMenu.FAQ -> {
                    requireContext().startWebViewActivity(YA_CHKOLNIK_FREE_TRAFFIC_FAQ)
                }
                PromoMenu.Conditions -> {
                    requireContext().startWebViewActivity(YA_CHKOLNIK_FREE_TRAFFIC_TERMS)
                }
                PromoMenu.Terms -> {
                    requireContext().startWebViewActivity(YA_CHKOLNIK_FREE_TRAFFIC_GENERAL)
                }
            }
        }
    ).apply { items = mutableListOf() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces night mode while this screen is shown; the toolbar and back exit handlers call
        // setModeDefault before leaving.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        initToolbar()
        viewModel.initialize()
        with(binding) {
            promoMenuRecyclerView.adapter = menuPromoAdapter

            phoneTextInputEditText.apply {
                phoneNumber?.let { number ->
                    setText(number)
                    participateButton.isEnabled = true
                }
                // Registered before the validator watcher, so on each change the mask runs first
                // and the validator sees masked text.
                addTextChangedListener(InputMasks("+7 (###) ###-##-##"))
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        /* NOOP */
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        /* NOOP */
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Enables the button only while the current text passes the phone check,
                        // so shortening or clearing the number disables it again.
                        participateButton.isEnabled = AccountDataFormatValidator.isValidPhone(editable.toString())
                    }
                })

                // The prefix-on-focus listener is attached only if the field holds fewer than five
                // characters at setup, meaning no real prefilled number. Null text compares as not
                // equal to true, so no listener is attached then.
                if (phoneTextInputEditText.text?.let { it.length < 5 } == true) {
                    onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
                        if (isFocused && view is EditText) {
                            // Inserts the country code only when it is absent, then moves the
                            // cursor to the end so typing continues after it.
                            if (!view.text.contains(getString(R.string.code_country))) {
                                view.setText(getString(R.string.code_country))
                                view.setSelection(view.text.length)
                            }
                        }
                    }
                }
            }

            editPhoneTextInputEditText.apply {
                addTextChangedListener(InputMasks("+7 (###) ###-##-##"))
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        /* NOOP */
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        /* NOOP */
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        editPhoneButton.isEnabled = AccountDataFormatValidator.isValidPhone(editable.toString())
                    }
                })

                // Unlike the registration field, this focus listener is attached unconditionally.
                setOnFocusChangeListener { view, isFocused ->
                    if (isFocused && view is EditText) {
                        if (!view.text.contains(getString(R.string.code_country))) {
                            view.setText(getString(R.string.code_country))
                            view.setSelection(view.text.length)
                        }
                    }
                }
            }

            participateButton.setOnClickListener {
                // Reads the number through InputMasks rather than sending the field's masked text
                // directly.
                val phoneNumber = InputMasks.editNeedFormatPhoneNumber(phoneTextInputEditText)
                viewModel.participate(phoneNumber)
            }

            // Opens the rating screen; navigateSafe is given this fragment's id as the expected
            // origin.
            openRatingsButton.setOnClickListener {
                findNavController().navigateSafe(
                    fromFragmentId = R.id.promoFragment,
                    actionId = R.id.action_promoFragment_to_estimateFragment
                )
            }
        }
        viewModel.menuPromoLiveData.observe(viewLifecycleOwner, ::renderMenu)
        // Null states are dropped here, so renderData always receives a concrete state.
        viewModel.promoViewState.observe(viewLifecycleOwner) { it?.let(::renderData) }

        // OnBackPressedDispatcher invokes the most recently added enabled callback. Handlers added
        // later in renderData and the navigate methods therefore take precedence over this one
        // while the view is alive.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setModeDefault(requireContext())
                    findNavController().popBackStack()
                }
            }
        )

    }

    private fun initToolbar() {
        with(binding) {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener {
                    setModeDefault(requireContext())
                    // Delegates to the dispatcher, so the toolbar arrow runs whichever back
                    // callback is currently on top.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    private fun renderMenu(actions: List<PromoMenu>) {
        menuPromoAdapter.items = actions
        // The items list is replaced wholesale, so the whole list is rebound.
        menuPromoAdapter.notifyDataSetChanged()
    }

    private fun renderData(state: PromoViewModel.PromoViewState) {
        with(binding) {
            // Hidden up front, so every state except LoadingProgress ends with the progress bar
            // hidden.
            progressBar.gone()
            when (state) {
                is PromoViewModel.PromoViewState.LoadingProgress -> {
                    participateContainer.gone()
                    progressBar.visible()
                }
                is PromoViewModel.PromoViewState.ShowDialog -> {
                    // Only a response code containing SUCCESS switches to the participation
                    // layout. Any other code, or null content, leaves the layout unchanged, yet
                    // the dialog below opens in every ShowDialog case.
                    state.promoDialogContent.takeIf { content ->
                        content?.tele2ResponseCode?.contains("SUCCESS") == true
                    }?.also {
                        registrationContainer.gone()
                        iconPromoImageView.visible()
                        editNumberPhoneContainer.gone()
                        participateContainer.visible()
                        // Resets the toolbar arrow and back handling to leave the screen, taking
                        // precedence over the edit-mode handlers set by navigateEditPhoneNumber.
                        toolbar.setNavigationOnClickListener {
                            setModeDefault(requireContext())
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                        activity?.onBackPressedDispatcher?.addCallback(
                            viewLifecycleOwner,
                            object : OnBackPressedCallback(true) {
                                override fun handleOnBackPressed() {
                                    setModeDefault(requireContext())
                                    findNavController().popBackStack()
                                }
                            }
                        )
                    }

                    // The content is serialized to JSON for the dialog argument; null content puts
                    // a null value under the key.
                    findNavController().navigateSafe(
                        fromFragmentId = R.id.promoFragment,
                        actionId = R.id.action_promoFragment_to_promoDialog,
                        args = bundleOf(
                            "BODY_RESPONSE_KEY" to state.promoDialogContent?.toJson()
                        )
                    )
                }
                is PromoViewModel.PromoViewState.LoadingError -> {
                    // Errors reuse the same dialog with content whose first three fields are null,
                    // carrying only the isEditPhone flag.
                    findNavController().navigateSafe(
                        fromFragmentId = R.id.promoFragment,
                        actionId = R.id.action_promoFragment_to_promoDialog,
                        args = bundleOf(
                            "BODY_RESPONSE_KEY" to PromoDialogContent(
                                null,
                                null,
                                null,
                                state.isEditPhone
                            ).toJson()
                        )
                    )
                }
                // Shows the phone input together with the menu; in this state the participate
                // button carries the check label.
                PromoViewModel.PromoViewState.RegistrationBegin -> {

                    editNumberPhoneContainer.gone()
                    registrationContainer.visible()
                    phoneTextInputEditText.focus()
                    participateContainer.gone()
                    iconPromoImageView.gone()
                    megabytesPerRatingTextView.visible()
                    promoMenuRecyclerView.visible()
                    megabytesPerRatingTextView.text = getString(R.string.this_is_megabytes)
                    participateButton.text = getString(R.string.check)
                }
                is PromoViewModel.PromoViewState.RegistrationFinished -> {
                    registrationContainer.gone()
                    editNumberPhoneContainer.gone()
                    iconPromoImageView.visible()
                    participateContainer.visible()
                    megabytesPerRatingTextView.visible()

                    // Integer division by 1024 picks the unit. 1536 gives 1 with remainder 512, so
                    // the Gb format receives 1.5. 2048 has no remainder, so Gb_whole receives 2.0.
                    // 512 divides to 0 and is shown with the Mb format. A null amount shows
                    // zero_Gb.
                    state.accumulatedStatus.amount?.let {
                        if (it / 1024 > 0) {
                            gigabytesTextView.text = if (it % 1024 > 0) {
                                getString(R.string.Gb, it / 1024f)
                            } else {
                                getString(R.string.Gb_whole, it / 1024f)
                            }
                        } else {
                            gigabytesTextView.text = getString(R.string.Mb, it)
                        }
                    } ?: run {
                        gigabytesTextView.text = getString(R.string.zero_Gb)
                    }
                    renderPhone(state.accumulatedStatus.mobile)

                    // Uses updatedAt, else startedAt. With neither, epoch second 0 is formatted in
                    // the device's default time zone.
                    registrationValueTextView.text = MomentString.dateSimple(
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(
                                state.accumulatedStatus.updatedAt ?: state.accumulatedStatus.startedAt ?: 0
                            ),
                            ZoneId.systemDefault()
                        )
                    )

                    state.accumulatedStatus.let {
                        promoMenuRecyclerView.visible()
                        megabytesPerRatingTextView.text = getString(R.string.megabytes_per_ratings)
                        participateButton.text = getString(R.string.open_assessment)
                    }
                }
            }
        }
    }

    /**
     * Formats a bare digit string by successive inserts, each index counted after the earlier
     * inserts. "71234567890" becomes "+71234567890", then "+7 (1234567890", "+7 (123)4567890", "+7
     * (123) 4567890", "+7 (123) 456-7890" and finally "+7 (123) 456-78-90". Input shorter than
     * nine characters makes StringBuilder.insert throw. A null phone leaves the text view
     * unchanged.
     */
    private fun renderPhone(phone: String?) {
        phone?.let {
            val str = StringBuilder(it).apply {
                insert(0, "+")
                insert(2, " (")
                insert(7, ")")
                insert(8, " ")
                insert(12, "-")
                insert(15, "-")
            }
            binding.phoneNumberValueTextView.text = str
        }
    }

    /**
     * Switches to phone-editing mode in the view only. It then rebinds the edit button, the
     * toolbar arrow and back so that both return to the participation layout instead of leaving
     * the screen.
     */
    private fun navigateEditPhoneNumber() {
        with(binding) {
            iconPromoImageView.visible()
            editNumberPhoneContainer.visible()
            editPhoneTextInputEditText.focus()
            registrationContainer.gone()
            participateContainer.gone()
            promoMenuRecyclerView.visible()
            megabytesPerRatingTextView.gone()
            // Set each time edit mode opens; sends the InputMasks-formatted number to
            // editNumberPhone.
            editPhoneButton.setOnClickListener {
                val phoneNumber = InputMasks.editNeedFormatPhoneNumber(editPhoneTextInputEditText)
                viewModel.editNumberPhone(phoneNumber)
            }
            toolbar.setNavigationOnClickListener { navigateParticipateContainer() }

            // Added after the earlier callbacks, so back press returns to the participation layout
            // while this one is on top.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        navigateParticipateContainer()
                    }
                }
            )
        }
    }

    /**
     * Leaves edit mode. It requests the registration status from the view model, then restores the
     * participate label and action, hides the menu, and re-adds exit handlers for the toolbar and
     * back that call setModeDefault.
     */
    private fun navigateParticipateContainer() {
        viewModel.getStatusRegistration()
        with(binding) {
            participateButton.text = getString(R.string.participate)
            participateButton.setOnClickListener {
                val phoneNumber = InputMasks.editNeedFormatPhoneNumber(phoneTextInputEditText)
                viewModel.participate(phoneNumber)
            }
            megabytesPerRatingTextView.text = getString(R.string.megabytes_per_ratings)
            promoMenuRecyclerView.gone()

            toolbar.setNavigationOnClickListener {
                setModeDefault(requireContext())
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        setModeDefault(requireContext())
                        findNavController().popBackStack()
                    }
                }
            )
        }
    }

    /**
     * Pages opened in a web view by the FAQ, Conditions and Terms menu entries.
     */
    companion object {
        private const val YA_CHKOLNIK_FREE_TRAFFIC_GENERAL = "https://portal.example/free_traffic_general"
        private const val YA_CHKOLNIK_FREE_TRAFFIC_TERMS = "https://portal.example/free_traffic_terms"
        private const val YA_CHKOLNIK_FREE_TRAFFIC_FAQ = "https://portal.example/free_traffic_faq"
    }
}
