/*
 * Builds the adapter delegates for a settings list: each factory inflates one row layout through
 * view binding, sets the row's text from which case the item is, and passes taps to a callback
 * from the caller. Rows are picked by item type: section titles, text options, a switch, the
 * cache-clearing row, and nested lists of radio options. optionsDelegate shows those nested lists
 * in an inner vertical RecyclerView built from optionRadioDelegate. Radio state lives in each
 * OptionRadio's isCheck flag, which the group lambda rewrites before the caller's callback runs.
 */
package ru.telvenex.schoolboy.ui.profile

import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.ItemClearCacheBinding
import ru.telvenex.schoolboy.databinding.ItemOptionsSettingsBinding
import ru.telvenex.schoolboy.databinding.ItemRadioOptionBinding
import ru.telvenex.schoolboy.databinding.ItemSwitchOptionBinding
import ru.telvenex.schoolboy.databinding.ItemTextOptionBinding
import ru.telvenex.schoolboy.databinding.ItemTitleOptionBinding
import ru.telvenex.schoolboy.domain.profile.OptionRadio
import ru.telvenex.schoolboy.domain.profile.OptionSwitch
import ru.telvenex.schoolboy.domain.profile.OptionText
import ru.telvenex.schoolboy.domain.profile.TitleOptions
import ru.telvenex.schoolboy.ui.profile.settings.ClearCache

fun titleOptions(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<TitleOptions, Any, ItemTitleOptionBinding>(
        { layoutInflater, parent -> ItemTitleOptionBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            // The when is used as an expression, so it must cover every TitleOptions case; adding
            // a case needs a new string branch here or the code will not compile.
            binding.titleOptionTextView.text = when (item) {
                TitleOptions.Theme -> getString(R.string.decoration)
                TitleOptions.ClassRanking -> getString(R.string.rating_of_class)
                TitleOptions.Language -> getString(R.string.language)
                TitleOptions.SystemRatings -> getString(R.string.MarkSystem)
                TitleOptions.StartScreen -> getString(R.string.start_opening_text)
            }
        }
    }

fun optionsDelegate(clickOnOption: (option: OptionRadio) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<List<Any>, Any, ItemOptionsSettingsBinding>(
        { layoutInflater, parent -> ItemOptionsSettingsBinding.inflate(layoutInflater, parent, false) }
    ) {
        // Here item is a whole list of options, and that list becomes the inner adapter's data.
        bind {

            // Only one radio option per group stays checked
            val options = { selectOption: OptionRadio ->
                item.forEach { option ->
                    if(option is OptionRadio && option.group == selectOption.group){
                        // Comparison is by identity, so exactly one option per group ends up true;
                        // for example, tapping Tatar in a group that also holds Russia sets
                        // Tatar.isCheck to true and Russia.isCheck to false.
                        option.isCheck = option === selectOption
                    }
                }
                clickOnOption(selectOption)
            }

            // A fresh inner adapter is created on every bind, and its rows report taps through the
            // group lambda, not straight to clickOnOption.
            val optionsAdapter = ListDelegationAdapter(optionRadioDelegate(options))

            with(binding) {
                optionsRecyclerView.setHasFixedSize(true)
                optionsRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                optionsRecyclerView.adapter = optionsAdapter

                val layoutManager = optionsRecyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager
                }
            }

            // The adapter is given the items after it is attached, and the rows show the isCheck
            // values the list holds at that moment.
            optionsAdapter.items = item
        }
    }

fun optionRadioDelegate(clickListener: (option: OptionRadio) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<OptionRadio, Any, ItemRadioOptionBinding>(
        { layoutInflater, parent -> ItemRadioOptionBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            with(binding) {
                optionTopTextView.text = when (item) {
                    OptionRadio.Russia -> getString(R.string.settings_language_russian)
                    OptionRadio.Tatar -> getString(R.string.settings_language_tatar)
                }

                // The button's checked state comes from the model flag, so a rebound row shows the
                // last group selection rather than a stale view state.
                optionTopRadioButton.isChecked = item.isCheck
                optionTopRadioButton.setOnClickListener {
                    clickListener(item)
                }
            }
        }
    }

fun optionTextDelegate(clickListener: (option: OptionText) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<OptionText, Any, ItemTextOptionBinding>(
        { layoutInflater, parent -> ItemTextOptionBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            // Both the start-screen choices and the theme and rating choices share this one row
            // layout, each told apart only by its label.
            binding.textOptionTextView.text = when (item) {
                OptionText.Dark -> getString(R.string.dark_theme)
                OptionText.Light -> getString(R.string.light_theme)
                OptionText.Auto -> getString(R.string.autoText)
                OptionText.ScheduleStart -> getString(R.string.timetable)
                OptionText.HomeworkStart -> getString(R.string.homework)
                OptionText.PerformanceStart -> getString(R.string.performance_screen_title)
                OptionText.ProfileStart -> getString(R.string.profile_etc)
                OptionText.SystemRatings -> getString(R.string.ruleMark)
            }

            // The whole row is clickable, not just the text.
            itemView.setOnClickListener {
                clickListener(item)
            }
        }
    }

fun optionSwitchDelegate(clickListener: (option: OptionSwitch) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<OptionSwitch, Any, ItemSwitchOptionBinding>(
        { layoutInflater, parent -> ItemSwitchOptionBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            with(binding) {
                // ClassRanking is the only switch case handled, and its branch sets both the label
                // and the switch state.
                when(item) {
                    OptionSwitch.ClassRanking -> {
                        textOptionTextView.text = getString(R.string.hide_rating)

                        // The switch shows the stored isEnable value, and a tap only calls
                        // clickListener; this code does not change isEnable.
                        enabledOptionSwitch.isChecked = item.isEnable
                        enabledOptionSwitch.setOnClickListener {
                            clickListener(item)
                        }
                    }
                }
            }
        }
    }

fun clearCacheDelegate(clearCache: () -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<ClearCache, Any, ItemClearCacheBinding>(
        { layoutInflater, parent -> ItemClearCacheBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            // The row carries no data, and a tap on its root view just calls clearCache.
            binding.root.setOnClickListener {
                clearCache()
            }
        }
    }
