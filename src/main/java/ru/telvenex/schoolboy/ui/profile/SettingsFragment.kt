/*
 * Shows the settings screen as a RecyclerView list whose rows come from the view model's LiveData
 * and are drawn by a delegate adapter. Taps on each row type are routed from the adapter's
 * delegate callbacks: a language radio updates the view model and redraws, text rows open dialogs
 * through the navigation graph, the switch flips its own flag and calls hideRating, and the cache
 * row asks the view model to clear the cache. The view model is resolved from a Toothpick scope
 * that is a child of the activity scope. The adapter is attached before observation starts, so the
 * first emission lands in a list that is already shown.
 */
package ru.telvenex.schoolboy.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentSettingsBinding
import ru.telvenex.schoolboy.domain.Language
import ru.telvenex.schoolboy.domain.profile.OptionRadio
import ru.telvenex.schoolboy.domain.profile.OptionText
import ru.telvenex.schoolboy.util.navigateSafe
import toothpick.Toothpick
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val binding by viewBinding(FragmentSettingsBinding::bind)
    private val viewModel : SettingsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // openScopes opens the activity scope and the settings child scope beneath it,
                // returning the child, so bindings from both are reachable.
                val currentScope = Toothpick.openScopes("APP_ACTIVITY_SCOPE", "SETTINGS_SCOPE")
                // Close the scope together with the view model
                if (!Toothpick.isScopeOpen(currentScope)) {
                    currentScope.closeOnViewModelCleared(this@SettingsFragment)
                }
                // The view model instance comes from the scope's bindings, not from its
                // constructor.
                return currentScope.getInstance(modelClass)
            }
        }
    }

    /**
     * Адаптер делегатов
     */
    private val settingsAdapter : ListDelegationAdapter<List<Any>> =
        ListDelegationAdapter(
            titleOptions()
            ,optionsDelegate {
                // Only Russia and Tatar change the language; any other radio option just triggers
                // the redraw below.
                when (it) {
                    OptionRadio.Russia -> {
                        viewModel.updateLanguage(Language.RU)
                    }
                    OptionRadio.Tatar -> {
                        viewModel.updateLanguage(Language.TT)
                    }
                    else -> {}
                }
                // Runs after every radio tap, so checked states are redrawn even when no language
                // was changed.
                refreshView()
            }
            ,optionTextDelegate {
                when (it) {
                    OptionText.SystemRatings -> navigateSafe(
                        findNavController(),
                        R.id.settingsFragment,
                        R.id.action_settingsFragment_to_ruleMarkDialogFragment
                    )
                    // All three theme options lead to the same theme dialog.
                    OptionText.Light, OptionText.Dark, OptionText.Auto -> {
                        navigateSafe(
                            findNavController(),
                            R.id.settingsFragment,
                            R.id.action_settingsFragment_to_themeChangeDialogFragment
                        )
                    }
                    else -> {
                        // Any text option not matched above opens the start-page dialog.
                        navigateSafe(
                            findNavController(),
                            R.id.settingsFragment,
                            R.id.action_settingsFragment_to_startPageOpeningDialogFragment
                        )
                    }
                }
            }
            ,optionSwitchDelegate {
                // The row's flag is flipped in place before the view model is told; hideRating
                // takes no argument, so the view model tracks its own state.
                it.isEnable = !it.isEnable
                viewModel.hideRating()
            }
            ,clearCacheDelegate {
                viewModel.clearCache()
            }
        ).apply {
            // The list starts empty until the LiveData delivers its first value.
            items = ArrayList()
        }

    private fun refreshView() {
        // Rebinds every visible row, because no per-item change is reported.
        settingsAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        binding.settingsRecyclerView.adapter = settingsAdapter

        // Observing with the view lifecycle stops updates once the view is destroyed, while the
        // fragment itself may live on.
        viewModel.settingsLiveData.observe(viewLifecycleOwner ,::render)

    }

    /**
     * Swaps in the whole list and redraws it; an empty list clears the screen.
     */
    fun render(actions : List<Any>) {
        settingsAdapter.items = actions
        settingsAdapter.notifyDataSetChanged()
    }

    private fun initToolbar(){
        binding.titleAppBar.text = getString(R.string.settings_app)
        binding.btnExit.setOnClickListener{
            // Delegates to the activity's back handling; nothing happens if the fragment is no
            // longer attached and activity is null.
            activity?.onBackPressed()
        }
    }
}
