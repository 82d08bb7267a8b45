/*
 * Shows a bottom sheet where the user picks an academic term for the term group passed in through
 * the arguments. newInstance stores that group under ARG_SETTING_TERM, settingsTerm reads it back,
 * and its name is injected into the view model. The view model's live data fills the list adapter,
 * and a tap on an item goes back to the view model through setAcademicTerms. When the view model
 * reports Close, the sheet posts a result under KEY_SET_TERM_REFRESH and dismisses itself.
 */
package ru.telvenex.schoolboy.ui.performance.dialogSelectAcademicTerm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentSetAcademicTermBinding
import ru.telvenex.schoolboy.di.factory.viewModelsAssisted
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.di.qualifier.SettingsAcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.performance.dialogSelectAcademicTerm.AcademicTermViewModel.AcademicTermSettingsViewState
import ru.telvenex.schoolboy.util.argument

class AcademicTermDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view inflated in onCreateView, so it is usable only from onViewCreated onward.
     */
    private val binding: FragmentSetAcademicTermBinding by viewBinding(FragmentSetAcademicTermBinding::bind)

    /**
     * Reads the group that newInstance put into the arguments.
     */
    private val settingsTerm: AcademicTerms.TermGroup by argument(ARG_SETTING_TERM)

    // The selected term group name is bound into the view model's own scope
    private val viewModel: AcademicTermViewModel by viewModelsAssisted("APP_SCOPE", getObjectScopeName()) {
        bind(String::class.java).withName(SettingsAcademicTerm::class.java).toInstance(settingsTerm.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_set_academic_term, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.forceExpandedState()
        dialog.forceBackgroundRoundCorners { getDialog() }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before observing, so the first state delivered already has a
        // list to fill.
        binding.academicTermsList.adapter = actionMenuAcademicTermsAdapter

        viewModel.selectedAcademicTermSettingsLiveData.observe(viewLifecycleOwner, this::renderStates)
    }

    /**
     * Built when the fragment is constructed, but the click lambda touches viewModel only when an
     * item is tapped. It holds no items until a ShowSettingsAcademicTerm state arrives.
     */
    private val actionMenuAcademicTermsAdapter = ListDelegationAdapter<List<Any>>(
        settingAcademicTermActionDelegate { viewModel.setAcademicTerms(it) },
    )
        .apply {
            items = emptyList()
        }

    private fun renderStates(state: AcademicTermSettingsViewState) {
        // An Error state changes nothing, so the sheet stays open with its current list.
        when (state) {
            is AcademicTermSettingsViewState.ShowSettingsAcademicTerm -> {
                actionMenuAcademicTermsAdapter.items = state.settingsTerms
            }
            is AcademicTermSettingsViewState.Error -> Unit

            // Close hands the caller a result before dismissing, so the caller reloads with the
            // newly chosen term.
            AcademicTermSettingsViewState.Close -> {
                // The bundle is empty, so the result key alone is the signal.
                setFragmentResult(KEY_SET_TERM_REFRESH, Bundle())
                dismiss()
            }
        }
    }

    companion object {

        /**
         * The caller listens under this key to learn that it should refresh.
         */
        const val KEY_SET_TERM_REFRESH = "KEY_SET_TERM_REFRESH"
        const val ARG_SETTING_TERM = "arg_setting_term"

        fun newInstance(
            settingsTerm: AcademicTerms.TermGroup,
        ): AcademicTermDialogFragment {
            return AcademicTermDialogFragment().apply {
                arguments = bundleOf(ARG_SETTING_TERM to settingsTerm)
            }
        }
    }
}
