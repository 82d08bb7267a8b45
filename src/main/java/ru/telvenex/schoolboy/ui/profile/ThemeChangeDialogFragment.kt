/*
 * A bottom sheet that lets the user choose a light, dark or system-following theme. When its view
 * is created it puts a check icon on the current choice and wires up the three options. Each click
 * records the choice through the settings view model and may store an int under "night_mode" in
 * the activity's shared preferences named after the app. It then applies the mode through
 * AppCompatDelegate and dismisses the sheet.
 */
package ru.telvenex.schoolboy.ui.profile

import android.app.Dialog
import android.content.Context.MODE_PRIVATE
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentChangeThemeBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.domain.ThemeMode
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar

class ThemeChangeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Bound to the view inflated in onCreateView, so it is only usable once that view exists; init
     * is therefore called from onViewCreated.
     */
    private val binding by viewBinding(FragmentChangeThemeBinding::bind)
    private val viewModel by viewModels<SettingsViewModel>("APP_ACTIVITY_SCOPE", "SETTINGS_SCOPE")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_change_theme, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. The lambda
        // reads the fragment's dialog property lazily, since that property is still null while
        // this method runs.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.forceExpandedState()
        dialog.forceBackgroundRoundCorners { this@ThemeChangeDialogFragment.dialog }
        return dialog
    }

    fun init(){
        binding.apply {
            // The return leaves init, not just apply, because apply is inline. Otherwise the
            // current configuration decides: with MODE_NIGHT_YES set, the night bits are
            // UI_MODE_NIGHT_YES and darkTheme is checked. An undefined night mode matches neither
            // branch, so nothing is checked.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                setSelectIcon(autoText)
                return
            }
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK){
                Configuration.UI_MODE_NIGHT_NO -> setSelectIcon(lightTheme)
                Configuration.UI_MODE_NIGHT_YES -> setSelectIcon(darkTheme)
            }
        }
    }

    private fun setSelectIcon(selectView: MaterialTextView){
        // Arguments are start, top, end, bottom, so the check is drawn at the end side and any
        // other compound drawable on that view is cleared.
        selectView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_baseline_check_24,
            0
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            init()
            lightTheme.text = getString(R.string.light_theme)
            darkTheme.text = getString(R.string.dark_theme)
            autoText.text = getString(R.string.autoText)
            // Each handler runs the view model update, the preference write and
            // setDefaultNightMode before dismissing the dialog.
            lightTheme.setOnClickListener {
                setLightMode()
                dialog?.dismiss()
            }
            darkTheme.setOnClickListener {
                setDarkMode()
                dialog?.dismiss()
            }
            autoText.setOnClickListener {
                setAutoMode()
                dialog?.dismiss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so requireView has a view to return.
        if (versionAllowsToFullyColorizeNavBar()) requireView().setFitsSystemWindowsForParents(false)
    }

    private fun setDarkMode() {
        viewModel.editThemeMode(ThemeMode.DARK)
        // The preference is written only when the current configuration is light; the default
        // night mode is set to MODE_NIGHT_YES in every case.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                activity?.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)?.edit()
                    ?.putInt("night_mode", AppCompatDelegate.MODE_NIGHT_YES)?.apply()
            }
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    private fun setLightMode() {
        viewModel.editThemeMode(ThemeMode.LIGHT)
        val mode: Int =
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                // Only the night branch writes the preference, storing 0; the value applied is
                // MODE_NIGHT_NO in either branch.
                Configuration.UI_MODE_NIGHT_YES -> {
                    activity?.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)?.edit()
                        ?.putInt("night_mode", 0)?.apply()
                    AppCompatDelegate.MODE_NIGHT_NO
                }
                else -> {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
            }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun setAutoMode() {
        viewModel.editThemeMode(ThemeMode.AUTO)
        // Unlike the other two modes, this writes the preference whatever the current
        // configuration is.
        activity?.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)?.edit()
            ?.putInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)?.apply()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
