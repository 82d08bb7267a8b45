/*
 * Shows, in a bottom sheet, a list of descriptions of how marks can be displayed. The dialog is
 * built already expanded and with rounded background corners. Once the view exists, the list gets
 * a delegation adapter, and the fragment observes the view model's LiveData; each emitted list
 * replaces the adapter's items. After the activity is created, on versions where the navigation
 * bar can be fully coloured, the view's parents stop fitting system windows.
 */
package ru.telvenex.schoolboy.ui.performance.help

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentMarkDisplayValuesDescriptionBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.di.getObjectScopeName
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.common.extention.swapItems
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class MarkDisplayValuesDescriptionDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds the view returned by onCreateView, so it is only usable from onViewCreated until the
     * view is destroyed.
     */
    private val binding by viewBinding(FragmentMarkDisplayValuesDescriptionBinding::bind)

    /**
     * The view model is resolved through the two scope names passed here; the second is built from
     * this fragment instance.
     */
    private val viewModel: MarkDisplayValuesDescriptionViewModel by viewModels(
        "APP_ACTIVITY_SCOPE",
        getObjectScopeName(this)
    )
    /**
     * The LiveData list holds Any, so each item is handed to whichever of these three delegates
     * accepts it.
     */
    private val markDisplayValuesDescriptionAdapter = ListDelegationAdapter(
        markDisplayTextValuesDescriptionDelegate(),
        markDisplaySymbolViewValuesDescriptionDelegate(),
        markDisplayTextNonCenterValuesDescriptionDelegate(),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mark_display_values_description, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.forceExpandedState()
        // The lambda reads the fragment's dialog property when it is called rather than capturing
        // the local dialog.
        dialog.forceBackgroundRoundCorners { this@MarkDisplayValuesDescriptionDialogFragment.dialog }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            markDisplayValuesDescriptionList.adapter = markDisplayValuesDescriptionAdapter
        }

        with(viewModel) {
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed and
            // re-attaches to a recreated view.
            markDisplayValuesDescriptionLiveData.observe(viewLifecycleOwner) {
                markDisplayValuesDescriptionAdapter.swapItems(it)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView() does not throw here because onActivityCreated runs after onViewCreated has
        // supplied the view.
        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }

}
