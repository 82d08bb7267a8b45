/*
 * Shows a drop-down popup anchored to a view that offers delete actions for one schedule lesson,
 * and reports a confirmed deletion through deleteCallback. Construction does all the work: it
 * injects EventViewModel, inflates the layout, fills the lesson header, asks the view model for
 * the actions, then shows itself over a dimmed background. Results come back through two LiveData
 * observers tied to viewLifecycleOwner. The first fills the action list, and the second closes the
 * popup when a deletion succeeds.
 */
package ru.telvenex.schoolboy.ui.common.dialog

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.time.LocalDate
import javax.inject.Inject
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.DeletedEventStatusResponse
import ru.telvenex.schoolboy.di.AppModule
import ru.telvenex.schoolboy.di.qualifier.EventDate
import ru.telvenex.schoolboy.domain.event.ActionDeleteDialog
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.ui.common.extention.dpToPx
import ru.telvenex.schoolboy.ui.common.formatting.MomentString
import ru.telvenex.schoolboy.ui.event.dialog.EventViewModel
import ru.telvenex.schoolboy.ui.event.dialog.accountActionDelegate
import toothpick.Toothpick
import toothpick.config.Module

class PopupDialog(
    val context: Context,
    val event: ScheduleItemLesson,
    viewAttached: View,
    val viewLifecycleOwner: LifecycleOwner,
    private val deleteCallback: (DeletedEventStatusResponse) -> Unit
) : PopupWindow(context) {

    /**
     * Set by Toothpick.inject in init. The adapter's click lambda reads it only when an item is
     * tapped, which happens after construction.
     */
    @Inject
    internal lateinit var viewModel: EventViewModel

    /**
     * A tapped action becomes a view-model call with the lesson's id, and DELETE_ONLY also passes
     * the period start. Any other action value is ignored.
     */
    private val actionMenuAdapter = ListDelegationAdapter(
        accountActionDelegate { item ->
            when (item) {
                ActionDeleteDialog.DELETE -> viewModel.deleteEvent(event.lessonId)
                ActionDeleteDialog.DELETE_ALL -> viewModel.deleteEvent(event.lessonId)
                ActionDeleteDialog.DELETE_ONLY -> viewModel.deleteCurrentEvent(
                    event.lessonId,
                    event.period.begin
                )
                else -> {}
            }
        }
    ).apply {
        // Starts empty, and rows appear only once actionLiveData delivers a non-null list.
        items = arrayListOf()
    }

    init {
        // Injection comes first because every later step in init uses viewModel. The extra module
        // binds the EventDate-qualified LocalDate to the day the popup is created.
        Toothpick.inject(
            this,
            Toothpick.openScopes("APP_SCOPE").installModules(
                AppModule(context),
                object : Module() {
                    init {
                        bind(LocalDate::class.java)
                            .withName(EventDate::class.java)
                            .toInstance(LocalDate.now())
                    }
                }
            )
        )
        val contentView = View.inflate(context, R.layout.popup_delete_action, null)
        val actionsRecyclerView =
            contentView.findViewById<RecyclerView>(R.id.actionsRecyclerView)!!
        val eventDeleteView = contentView.findViewById<View>(R.id.eventDelete)!!

        bindItemView(eventDeleteView)

        actionsRecyclerView.adapter = actionMenuAdapter

        setBackgroundDrawable(contentView.context.getDrawable(R.drawable.bg_popup_menu))
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.elevation = 20f
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.contentView = contentView

        // Any touch that reaches the content view itself dismisses the popup, and returning true
        // consumes it.
        this.contentView.setOnTouchListener { _, _ ->
            dismiss()
            true
        }

        // These requests run before showAsDropDown attaches the observers, and LiveData still
        // hands the latest value to an observer once it becomes active.
        viewModel.initializeActionDeleteDialog()
        viewModel.loadAction(repeatProfile = event.reoccurringDow != null)


        // Example on a 2000 px screen: at y = 1200 the ratio is 1.67, below 2, so the offset is
        // -180 dp, while at y = 800 it is 2.5, giving -90 dp. At y = 0 the float division gives
        // infinity, which also picks -90 dp. View.y is measured from the anchor's parent, not the
        // screen.
        val heightViewAttached = Resources.getSystem().displayMetrics.heightPixels
        val yPoint = viewAttached.y

        // Anchors in the lower half of the screen get a larger upward offset
        showAsDropDown(
            viewAttached,
            0, viewAttached.dpToPx(
                if ((heightViewAttached / Math.abs(yPoint)) < 2f) -180f else -90f
            ).toInt()
        )
        // This has to follow showAsDropDown, because the root view has WindowManager.LayoutParams
        // only after the popup window has been added.
        showDimBackground()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        viewModel.actionLiveData.observe(viewLifecycleOwner, ::createDeleteEventDialog)
        viewModel.deleteEventLiveData.observe(viewLifecycleOwner, ::resultDeleteEventDialog)

        super.showAsDropDown(anchor, xoff, yoff)
    }

    private fun bindItemView(itemView: View) {
        val eventDurationTextView =
            itemView.findViewById<TextView>(R.id.eventDurationTextView)!!
        val eventNameTextView =
            itemView.findViewById<TextView>(R.id.eventNameTextView)!!

        eventDurationTextView.text =
            MomentString.timePeriod(
                event.period.begin,
                event.period.end,
                context.getString(R.string.common_period_delimiter)
            )
        eventNameTextView.text = event.text
    }

    fun showDimBackground() {
        // rootView is the popup window's root, so FLAG_DIM_BEHIND with a 0.3 dim amount darkens
        // everything behind the whole popup.
        val container: View = contentView.rootView
        val wm = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val p = container.layoutParams as WindowManager.LayoutParams
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = 0.3f
        wm.updateViewLayout(container, p)
    }

    fun setActions(list: List<ActionDeleteDialog>) {
        actionMenuAdapter.items = list
        actionMenuAdapter.notifyDataSetChanged()
    }

    private fun createDeleteEventDialog(listAction: List<ActionDeleteDialog>?) {
        if (listAction == null) return
        setActions(listAction)
    }

    /**
     * Null or not-deleted results leave the popup open. On success the popup is dismissed before
     * deleteCallback receives the response.
     */
    private fun resultDeleteEventDialog(statusResponse: DeletedEventStatusResponse?) {
        if (statusResponse == null || !statusResponse.deleted) return
        dismiss()
        deleteCallback(statusResponse)
    }
}
