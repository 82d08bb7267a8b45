/*
 * Shows one schedule event passed in the arguments and lets the user delete or edit it. The view
 * model comes from a Toothpick scope that is given the event's start date. The delete result is
 * observed, and on success the fragment posts an "EDIT_EVENT" result and pops itself. An edit made
 * in the child EventDialogFragment ends the same way, so the previous screen gets one signal for
 * both kinds of change.
 */
package ru.telvenex.schoolboy.ui.event

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.DeletedEventStatusResponse
import ru.telvenex.schoolboy.databinding.FragmentEventBinding
import ru.telvenex.schoolboy.di.qualifier.EventDate
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.event.dialog.EventDialogFragment
import ru.telvenex.schoolboy.ui.event.dialog.EventViewModel
import ru.telvenex.schoolboy.util.argument
import ru.telvenex.schoolboy.util.startWebViewActivity
import toothpick.Toothpick
import toothpick.config.Module
import toothpick.smoothie.viewmodel.closeOnViewModelCleared
import java.time.LocalDate

class EventFragment : Fragment(R.layout.fragment_event) {

    private val binding by viewBinding(FragmentEventBinding::bind)

    /**
     * The event read from the arguments under ARG_EVENT; every view and action on this screen is
     * taken from it.
     */
    private val event by argument<ScheduleItemLesson>(ARG_EVENT)

    /**
     * A custom factory is needed so that Toothpick builds the view model, not its constructor.
     */
    private val viewModel: EventViewModel by viewModels(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The event dialog scope opens as a child of the app scope, so the view model
                    // can also use app-scope bindings.
                    val scope =
                        Toothpick.openScopes("APP_SCOPE", "EVENT_DIALOG_SCOPE")
                    if (!Toothpick.isScopeOpen(scope)) {
                        // Binds the event's start date as a LocalDate qualified with EventDate, so
                        // the view model gets the event's day by injection.
                        scope.installModules(object : Module() {
                            init {
                                bind(LocalDate::class.java).withName(EventDate::class.java)
                                    .toInstance(event.period.begin.toLocalDate())
                            }
                        })
                        // Closes the scope when the view model is cleared, so the scope lives
                        // exactly as long as the view model.
                        scope.closeOnViewModelCleared(this@EventFragment)
                    }
                    return scope.getInstance(modelClass)
                }
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edit dialog's result comes after a successful edit and is reported in the same way
        // as a delete.
        childFragmentManager.setFragmentResultListener(EventDialogFragment.KEY_EVENT_REFRESH, viewLifecycleOwner) { _, _ ->
            setFragmentResult(
                "EDIT_EVENT",
                bundleOf("EDIT_EVENT" to true)
            )
            // The views were filled once from the arguments, so leaving the screen keeps it from
            // showing the event as it was before the edit.
            findNavController().popBackStack()
        }
        // Clears any "EDIT_EVENT" result still pending in the parent manager, so the previous
        // screen sees only a result set during this visit.
        clearFragmentResult("EDIT_EVENT")
        initToolbar()
        connectViewModel()
        bindEventDataViews()
    }

    private fun initToolbar() {
        binding.toolbarEvent.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    private fun connectViewModel() {
        viewModel.deleteEventLiveData.observe(viewLifecycleOwner, ::resultDeleteEvent)
    }

    /**
     * A null status, or one with deleted false, leaves the screen open and posts nothing.
     */
    private fun resultDeleteEvent(status: DeletedEventStatusResponse?) {
        status?.let {
            if (status.deleted) {
                setFragmentResult(
                    "EDIT_EVENT",
                    bundleOf("EDIT_EVENT" to true)
                )
                findNavController().popBackStack()
            }
        }
    }

    private fun bindEventDataViews() {
        binding.apply {
            titleEventTextView.text = event.text
            descriptionEventTextView.text = event.description
            // Description, conference link and place are each hidden when null, and so is the
            // title label of the link and of the place.
            descriptionEventTextView.isVisible = event.description != null
            dateEventTextView.text = prepareEventDate()
            videoValueEventTextView.text = event.conferenceLink
            videoValueEventTextView.isGone = event.conferenceLink == null
            // The null check repeats because the listener is set even when the link view is
            // hidden.
            videoValueEventTextView.setOnClickListener {
                event.conferenceLink?.let { url ->
                    requireContext().startWebViewActivity(url)
                }
            }
            videoTitleEventTextView.isGone = event.conferenceLink == null
            locationValueEventTextView.text = event.place
            locationValueEventTextView.isGone = event.place == null

            locationTitleEventTextView.isGone = event.place == null
            buttonDeleteEvent.setOnClickListener {
                // Deletion runs through the view model, and the screen closes only once
                // resultDeleteEvent receives deleted as true.
                viewModel.deleteEvent(event.lessonId)
            }
            buttonEditEvent.setOnClickListener {
                navigateOnEventEditDialog()
            }
        }
    }

    /**
     * Builds the date line from the event period: the begin date with its weekday, and the
     * begin-to-end time joined by the common delimiter, both put into lesson_info_period.
     */
    private fun prepareEventDate(): String =
        with(event.period) {
            getString(
                R.string.lesson_info_period,
                MomentString.dateWithWeekday(begin),
                MomentString.timePeriod(begin, end, getString(R.string.common_period_delimiter))
            )
        }

    private fun navigateOnEventEditDialog() {
        // The dialog is shown as a child fragment so that its KEY_EVENT_REFRESH result reaches the
        // listener set in onViewCreated.
        EventDialogFragment.newEditInstance(event).show(childFragmentManager, "")
    }

    companion object {
        /**
         * Argument key under which the caller must put the ScheduleItemLesson.
         */
        const val ARG_EVENT = "arg_event"
    }
}
