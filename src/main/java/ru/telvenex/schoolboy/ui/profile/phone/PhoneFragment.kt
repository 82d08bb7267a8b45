/*
 * Lets the user edit a phone number and passes the unformatted number to PhoneViewModel for
 * saving. The field is prefilled from the fragment argument and formatted by an input mask, and
 * the save button is enabled only while AccountDataFormatValidator accepts the text. After save is
 * called, the view model's phoneViewState LiveData drives renderData, which shows progress, an
 * error snack, or a success snack and then goes back.
 */
package ru.telvenex.schoolboy.ui.profile.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentPhoneBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.ui.common.extention.focus
import ru.telvenex.schoolboy.ui.common.extention.hideKeyboard
import ru.telvenex.schoolboy.ui.common.extention.increaseHeightBySystemTopInset
import ru.telvenex.schoolboy.ui.common.extention.showSnack
import ru.telvenex.schoolboy.ui.common.extention.showSnackError
import ru.telvenex.schoolboy.util.AccountDataFormatValidator
import ru.telvenex.schoolboy.util.InputMasks
import ru.telvenex.schoolboy.util.argument

class PhoneFragment : Fragment(R.layout.fragment_phone) {
    private val binding: FragmentPhoneBinding by viewBinding(FragmentPhoneBinding::bind)

    private val viewModel: PhoneViewModel by viewModels("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")
    /**
     * When the argument is absent, the field starts empty.
     */
    private val phoneNumber: String? by argument(PHONE_NUMBER_KEY)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)

        binding.phoneTextInputEditText.apply {
            phoneNumber?.let { setText(it) }
            this.addTextChangedListener(InputMasks("+7 (###) ###-##-##"))
            // This watcher is registered after the mask watcher, so the button state is recomputed
            // from the text on each change.
            this.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.saveButton.isEnabled = AccountDataFormatValidator.isValidPhone(s.toString())
                }
            })

            // The country-code prefill applies only when the field starts with fewer than 5
            // characters. When the field gains focus and the text lacks R.string.code_country, the
            // text is replaced by the code and the cursor moves to the end.
            if (text?.let { it.length < 5 } == true) {
                this.setOnFocusChangeListener { v, hasFocus ->
                    if ((v is EditText) && hasFocus && (!v.text!!.contains(getString(R.string.code_country)))) {
                        v.setText(getString(R.string.code_country))
                        v.setSelection(v.text.length)
                    }
                }
            }

            focus()
        }

        binding.saveButton.setOnClickListener {
            // Strip the input mask formatting before saving
            val number = binding.phoneTextInputEditText.text.toString().replace(" ", "")
            // This also removes the R.string.branch_close text. For example, "+7 (912) 345-67-89"
            // becomes "+7(912)345-67-89" after spaces are removed, and then "+79123456789".
            val numberSend = number.replace(getString(R.string.branch_close), "")
                .replace("-", "").replace(")", "").replace("(", "")
            viewModel.save(numberSend)
        }
        viewModel.phoneViewState.observe(viewLifecycleOwner) { renderData(it) }
    }

    private fun initToolbar(view: View) {
        with(binding) {
            appToolbarBar.increaseHeightBySystemTopInset(coordinator)
            toolbar.apply {
                title = getString(R.string.my_number_phone)
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener {
                    phoneTextInputEditText.hideKeyboard()
                    // Going back waits TIME_HIDE_KEYBOARD milliseconds, so the keyboard is hidden
                    // before the screen is popped.
                    postDelayed({ activity?.onBackPressedDispatcher?.onBackPressed() }, TIME_HIDE_KEYBOARD)
                }
            }
        }
    }

    private fun renderData(state: PhoneViewModel.PhoneViewState?) = with(binding) {
        // The progress bar is hidden first, so every state other than LoadingProgress leaves it
        // hidden.
        progressBar.visibility = View.GONE

        when (state) {
            is PhoneViewModel.PhoneViewState.LoadingProgress -> progressBar.visibility = View.VISIBLE
            is PhoneViewModel.PhoneViewState.LoadingError -> requireActivity().showSnackError(requireContext().getString(R.string.error_email_update_title))
            is PhoneViewModel.PhoneViewState.FailedSave -> requireActivity().showSnackError(requireContext().getString(R.string.error_email_update_title))
            is PhoneViewModel.PhoneViewState.SuccessSave -> {
                // After a successful save, a snack is shown and the screen is closed by a back
                // press.
                requireActivity().showSnack(requireContext().getString(R.string.performance_mark_success))
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            null -> Unit
        }
    }

    companion object {
        const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"
        /**
         * The delay is in milliseconds and is passed to postDelayed in initToolbar.
         */
        private const val TIME_HIDE_KEYBOARD: Long = 200
    }
}
