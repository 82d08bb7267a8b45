/*
 * A bottom-sheet dialog that either creates a schedule event for a given date or edits a lesson
 * passed in its arguments. Each text field, time picker, switch and checkbox pushes its value into
 * EventViewModel through a change call, and the save button ends in createEvent or editEvent. The
 * view model comes from a Toothpick scope in which the event date is bound. Its eventViewState
 * LiveData drives the progress bar, an error snackbar, and closing the sheet with a
 * KEY_EVENT_REFRESH fragment result. The companion factories set the date or lesson argument,
 * which the scope and the date field rely on.
 */
package ru.telvenex.schoolboy.ui.event.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalDate
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentEventScheduleBinding
import ru.telvenex.schoolboy.di.qualifier.EventDate
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.common.extention.hideKeyboard
import ru.telvenex.schoolboy.ui.common.extention.setFitsSystemWindowsForParents
import ru.telvenex.schoolboy.ui.common.extention.showSnack
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.versionAllowsToFullyColorizeNavBar
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * Runs in create mode when only the date argument is set and in edit mode when a lesson is set;
 * most save-button rules differ between the two.
 */
class EventDialogFragment : BottomSheetDialogFragment() {

    // View
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_event_schedule, container, false)

    /**
     * Listeners are attached before bindEventByEvent on purpose. Prefilling the fields then fires
     * the watchers, which copy the lesson's values into the view model, and the final disable in
     * bindEventByEvent overrides whatever the watchers enabled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            nameTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The name field is the only one that sets the save button directly, in both
                    // modes. In create mode it is the only thing that can enable saving, since the
                    // other toggles act only when a lesson is present.
                    binding.saveEventButton.isEnabled = !s.isNullOrEmpty()
                    viewModel.changeNameEventState(s.toString())
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                ) = Unit

                override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                ) = Unit
            })
            // Done hides the keyboard and consumes the action; any other action returns false so
            // the default editor handling still runs.
            nameTextInputEditText.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.hideKeyboard()
                    return@setOnEditorActionListener true
                }
                false
            }
            descriptionTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Goes through toggleSaveEventButton, so in create mode typing here does not
                    // change the button; in edit mode the button follows whether this field is
                    // empty.
                    toggleSaveEventButton(!s.isNullOrEmpty())
                    viewModel.changeDescriptionEventState(s.toString())
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                ) = Unit

                override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                ) = Unit
            })
            descriptionTextInputEditText.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.hideKeyboard()
                    return@setOnEditorActionListener true
                }
                false
            }
            conferenceLinkTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    toggleSaveEventButton(!s.isNullOrEmpty())
                    viewModel.changeConferenceLinkEventState(s.toString())
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int, after: Int,
                ) = Unit

                override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                ) = Unit
            })
            conferenceLinkTextInputEditText.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.hideKeyboard()
                    return@setOnEditorActionListener true
                }
                false
            }
            placeTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    toggleSaveEventButton(!s.isNullOrEmpty())
                    viewModel.changePlaceEventState(s.toString())
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                ) = Unit

                override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                ) = Unit
            })
            placeTextInputEditText.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.hideKeyboard()
                    return@setOnEditorActionListener true
                }
                false
            }

            // The date comes from the date argument, else the day the lesson begins. If neither
            // exists, the bare return leaves onViewCreated at once, so no listener below is
            // attached, nothing is prefilled and the state is never observed.
            dateTextInputEditText.setText(
                MomentString.dateRequiredWithYear(
                    eventDate ?: event?.period?.begin?.toLocalDate() ?: return
                )
            )

            // Begin time in minutes since midnight, captured by the picker lambdas below; for
            // example 9:30 gives 9 * 60 + 30 = 570, and with no lesson the default is 720.
            var timeBegin = event?.period?.begin?.let { it.hour * 60 + it.minute } ?: 720 // 12:00
            timeBeginTextInputEditText.setOnClickListener {
                // A new picker is built on every click, preset to the lesson's begin hour or 12;
                // minutes are not preset.
                val materialTimeBeginPicker = MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setHour(event?.period?.begin?.hour ?: 12)
                    .setTheme(R.style.TimePicker)
                    .build()
                materialTimeBeginPicker.addOnPositiveButtonClickListener {
                    toggleSaveEventButtonByClick()
                    // Updated before the end picker can run, so the end check always compares
                    // against the latest accepted begin time.
                    timeBegin = materialTimeBeginPicker.hour * 60 + materialTimeBeginPicker.minute
                    timeBeginTextInputEditText.setText(
                        getString(
                            R.string.formatter_time_begin_time,
                            if (isRequiredFormatter(materialTimeBeginPicker.hour)) {
                                getString(R.string.formatter_time, materialTimeBeginPicker.hour)
                            } else {
                                materialTimeBeginPicker.hour.toString()
                            },
                            if (isRequiredFormatter(materialTimeBeginPicker.minute)) {
                                getString(R.string.formatter_time, materialTimeBeginPicker.minute)
                            } else {
                                materialTimeBeginPicker.minute.toString()
                            },
                        )
                    )
                    viewModel.changeTimeBeginEventState(
                        materialTimeBeginPicker.hour,
                        materialTimeBeginPicker.minute
                    )
                }
                // Shown on the activity's fragment manager rather than this fragment's, tagged
                // with the picker's own toString.
                materialTimeBeginPicker.show(
                    requireActivity().supportFragmentManager,
                    materialTimeBeginPicker.toString()
                )
            }
            timeEndTextInputEditText.setOnClickListener {
                val materialTimeEndPicker = MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setHour(event?.period?.end?.hour ?: 14)
                    .setTheme(R.style.TimePicker)
                    .build()
                materialTimeEndPicker.addOnPositiveButtonClickListener {
                    toggleSaveEventButtonByClick()
                    // An end earlier than the begin time is dropped silently: with begin 570
                    // (9:30), picking 9:15 gives 555, so the text and view model keep their old
                    // end. An equal end is accepted. The save button was already enabled on the
                    // line above either way.
                    if (materialTimeEndPicker.hour * 60 + materialTimeEndPicker.minute >= timeBegin) {
                        timeEndTextInputEditText.setText(
                            getString(
                                R.string.formatter_time_end_time,
                                if (isRequiredFormatter(materialTimeEndPicker.hour)) {
                                    getString(R.string.formatter_time, materialTimeEndPicker.hour)
                                } else {
                                    materialTimeEndPicker.hour.toString()
                                },
                                if (isRequiredFormatter(materialTimeEndPicker.minute)) {
                                    getString(R.string.formatter_time, materialTimeEndPicker.minute)
                                } else {
                                    materialTimeEndPicker.minute.toString()
                                }
                            )
                        )
                        viewModel.changeTimeEndEventState(
                            materialTimeEndPicker.hour,
                            materialTimeEndPicker.minute
                        )
                    }
                }
                materialTimeEndPicker.show(
                    requireActivity().supportFragmentManager,
                    materialTimeEndPicker.toString()
                )
            }
            // The checkbox sends the negation of isChecked as read inside the click listener,
            // while the label sends isChecked as it stands without changing the box.
            repeatWeekCheckBox.setOnClickListener {
                viewModel.changeRepeatEventState(!repeatWeekCheckBox.isChecked)
            }
            repeatWeekTextView.setOnClickListener {
                viewModel.changeRepeatEventState(repeatWeekCheckBox.isChecked)
            }

            saveEventButton.setOnClickListener {
                // A missing lessonId means create, which covers both create mode and a lesson
                // without an id; otherwise the id selects the lesson to edit.
                if (event?.lessonId == null) {
                    viewModel.createEvent()
                } else {
                    event?.lessonId?.let {
                        viewModel.editEvent(it)
                    }
                }
            }
            closeButton.setOnClickListener {
                // Cancel rather than dismiss, so cancel listeners on the dialog run too.
                dialog?.cancel()
            }
            enabledAllDaysOptionSwitch.setOnCheckedChangeListener { _, isChecked ->
                toggleSaveEventButtonByClick()
                viewModel.changeSelectAllDayEventState(isChecked)
            }

            // Each collapsible block toggles its own input layout and rotates its own arrow; the
            // three pairs are independent.
            descriptionBlock.setOnClickListener {
                toggleText(it, descriptionTextInputLayout, descriptionIconArrow)
            }
            videoFormatBlock.setOnClickListener {
                toggleText(it, conferenceLinkTextInputLayout, conferenceLinkIconArrow)
            }
            locationBlock.setOnClickListener {
                toggleText(it, placeTextInputLayout, placeIconArrow)
            }

            // Prefill runs only after every listener above exists, see the note on onViewCreated.
            bindEventByEvent()
            // Observed with the view lifecycle so states are not delivered to a destroyed binding.
            viewModel.eventViewState.observe(viewLifecycleOwner, ::renderData)
        }
    }

    /**
     * Does nothing in create mode; in edit mode sets the button to the given value, so clearing
     * any watched field disables saving.
     */
    private fun toggleSaveEventButton(isEnabled: Boolean) {
        if (event != null) {
            binding.saveEventButton.isEnabled = isEnabled
        }
    }

    /**
     * Used by pickers and the switch, whose changes are enabled unconditionally in edit mode and
     * ignored in create mode.
     */
    private fun toggleSaveEventButtonByClick() {
        if (event != null) {
            binding.saveEventButton.isEnabled = true
        }
    }

    /**
     * On versions where the navigation bar can be fully coloured, fitsSystemWindows is turned off
     * on the view's parents so the sheet can draw behind that bar.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (versionAllowsToFullyColorizeNavBar()) {
            requireView().setFitsSystemWindowsForParents(false)
        }
    }

    /**
     * The sheet opens fully expanded with rounded corners; the lambda hands the created dialog to
     * the corner helper.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            forceExpandedState()
            forceBackgroundRoundCorners(activity as Activity) { dialog }
        }
    }

    // Model
    private val viewModel by viewModels<EventViewModel> {
        // The factory opens the APP_SCOPE to EVENT_DIALOG_SCOPE path and takes the view model from
        // that child scope, so its dependencies resolve there.
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val scope = Toothpick.openScopes("APP_SCOPE", "EVENT_DIALOG_SCOPE")
                // Modules are installed and the scope tied to the view model only when isScopeOpen
                // reports false for this scope object.
                if (!Toothpick.isScopeOpen(scope)) {
                    scope.installModules(
                        object : Module() {
                            init {
                                // The LocalDate bound under EventDate is the argument date, or in
                                // edit mode the day the lesson begins; it is null when neither
                                // exists.
                                bind(LocalDate::class.java)
                                    .withName(EventDate::class.java)
                                    .toInstance(eventDate ?: event?.period?.begin?.toLocalDate())
                            }
                        }
                    )
                    // The scope closes when this fragment's view model is cleared, not when the
                    // view is destroyed, so it survives configuration changes together with the
                    // view model.
                    scope.closeOnViewModelCleared(this@EventDialogFragment)
                }
                return scope.getInstance(modelClass)
            }
        }
    }

    private fun renderData(state: EventViewModel.EventViewState) {
        // Every state first hides the progress bar; only LoadingProgress shows it again, so any
        // result or error ends the spinner.
        binding.progressBar.visibility = View.GONE

        when (state) {
            is EventViewModel.EventViewState.Exit -> {
                // The caller gets a result before the dialog closes, so the schedule it owns can
                // reload.
                setFragmentResult(KEY_EVENT_REFRESH, Bundle())
                dialog?.cancel()
            }
            is EventViewModel.EventViewState.LoadingProgress -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            is EventViewModel.EventViewState.LoadingError -> {
                // On error the snackbar goes to the activity, which outlives the sheet closed just
                // after; no refresh result is sent in this case.
                requireActivity().showSnack(
                    requireContext().getString(R.string.error_email_update_title),
                )
                dialog?.cancel()
            }
        }
    }

    // Utils
    private fun toggleText(clickBlock: View, inputBlock: View, arrowIcon: ImageView) {
        // Collapses a visible block by animating its height from the current measured height to 0,
        // then marks it GONE and rotates the arrow back.
        if (inputBlock.visibility == View.VISIBLE) {
            val initialHeight = inputBlock.measuredHeight
            val targetHeight = 0
            val animator = ValueAnimator.ofInt(initialHeight, targetHeight)
            animator.addUpdateListener { valueAnimator ->
                val height = valueAnimator.animatedValue as Int
                inputBlock.layoutParams.height = height
                inputBlock.requestLayout()
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    inputBlock.visibility = View.GONE
                    rotateArrowIcon(arrowIcon, ANGLE_180_F, ANGLE_0_F)
                }
            })
            animator.duration = DURATION
            animator.start()
        } else {
            // For expanding, the block is measured at exactly the clicked block's width to learn
            // its full height, and its height is set to 0 before it becomes visible so it does not
            // flash at full size.
            inputBlock.measure(
                View.MeasureSpec.makeMeasureSpec(
                    clickBlock.width,
                    View.MeasureSpec.EXACTLY
                ),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val targetHeight = inputBlock.measuredHeight
            inputBlock.layoutParams.height = 0
            inputBlock.visibility = View.VISIBLE
            // The height stays fixed at the measured value after the animation, and the next
            // collapse starts from it.
            val animator = ValueAnimator.ofInt(0, targetHeight)
            animator.addUpdateListener { valueAnimator ->
                val height = valueAnimator.animatedValue as Int
                inputBlock.layoutParams.height = height
                inputBlock.requestLayout()
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // On expand the arrow turns at the start of the animation, whereas on collapse
                    // it turns only at the end.
                    rotateArrowIcon(arrowIcon, ANGLE_0_F, ANGLE_180_F)
                }
            })
            animator.duration = DURATION
            animator.start()
        }
    }

    /**
     * Animates the view's rotation property by name from startAngle to endAngle over the same
     * DURATION as the height changes.
     */
    private fun rotateArrowIcon(arrowIcon: ImageView, startAngle: Float, endAngle: Float) {
        val animator = ObjectAnimator.ofFloat(
            arrowIcon, ROTATION_ANIMATOR_NAME, startAngle, endAngle
        )
        animator.duration = DURATION
        animator.start()
    }

    /**
     * In create mode event is null, so each setText receives null and leaves the field empty, the
     * switch is off and no times are sent.
     */
    private fun bindEventByEvent() = with(binding) {
        binding.nameTextInputEditText.setText(
            event?.text
        )
        binding.descriptionTextInputEditText.setText(
            event?.description
        )
        binding.conferenceLinkTextInputEditText.setText(
            event?.conferenceLink
        )
        binding.placeTextInputEditText.setText(
            event?.place
        )
        binding.enabledAllDaysOptionSwitch.isChecked = event?.isAllDay ?: false
        event?.period?.begin?.let {
            binding.timeBeginTextInputEditText.setText(
                getString(
                    R.string.formatter_time_begin_time,
                    if (isRequiredFormatter(it.hour)) {
                        getString(R.string.formatter_time, it.hour)
                    } else {
                        it.hour.toString()
                    },
                    if (isRequiredFormatter(it.minute)) {
                        getString(R.string.formatter_time, it.minute)
                    } else {
                        it.minute.toString()
                    },
                )
            )
            // Prefilled times are pushed straight to the view model because no picker runs for
            // them; timeBegin in onViewCreated was already seeded from the same lesson.
            viewModel.changeTimeBeginEventState(it.hour, it.minute)
        }
        event?.period?.end?.let {
            binding.timeEndTextInputEditText.setText(
                getString(
                    R.string.formatter_time_end_time,
                    if (isRequiredFormatter(it.hour)) {
                        getString(R.string.formatter_time, it.hour)
                    } else {
                        it.hour.toString()
                    },
                    if (isRequiredFormatter(it.minute)) {
                        getString(R.string.formatter_time, it.minute)
                    } else {
                        it.minute.toString()
                    },
                )
            )
            viewModel.changeTimeEndEventState(it.hour, it.minute)
        }
        // Set last so an untouched form starts with saving disabled, even though the prefill just
        // fired watchers that may have enabled it.
        binding.saveEventButton.isEnabled = false
    }

    /**
     * True for any value below 10: 7 gives 10 - 7 = 3 > 0, so true; 10 gives 0, so false.
     */
    private fun isRequiredFormatter(digital: Int) =
        MIN_DIGITAL_FOR_FORMATTER - digital > 0

    // Fields
    private val binding by viewBinding(FragmentEventScheduleBinding::bind)
    /**
     * Only newInstance sets the date and only newEditInstance sets the lesson, so a dialog built
     * by either factory has exactly one of the two.
     */
    private val eventDate by argument<LocalDate?>(KEY_EVENT_DATE)
    private val event by argument<ScheduleItemLesson?>(KEY_EVENT_DATA)

    // Companions
    companion object {

        // Public so the caller can listen for this key; the result bundle is empty and only
        // signals that the schedule should reload.
        const val KEY_EVENT_REFRESH = "KEY_EVENT_REFRESH"
        private const val KEY_EVENT_DATE = "KEY_EVENT_DATE"
        private const val KEY_EVENT_DATA = "KEY_EVENT_DATA"

        private const val MIN_DIGITAL_FOR_FORMATTER = 10
        private const val ROTATION_ANIMATOR_NAME = "rotation"
        private const val DURATION = 300L
        private const val ANGLE_180_F = 180f
        private const val ANGLE_0_F = 0f

        // Factory
        fun newInstance(
            dateEvent: LocalDate,
        ): EventDialogFragment {
            // The date is stored as a Serializable under KEY_EVENT_DATE, which the argument
            // delegate reads back.
            return EventDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_EVENT_DATE, dateEvent)
                }
            }
        }

        fun newEditInstance(
            event: ScheduleItemLesson,
        ): EventDialogFragment =
            EventDialogFragment().apply {
                // The lesson is stored under KEY_EVENT_DATA; its begin date also supplies the date
                // field and the injected event date.
                arguments = bundleOf(
                    KEY_EVENT_DATA to event,
                )
            }
    }
}
