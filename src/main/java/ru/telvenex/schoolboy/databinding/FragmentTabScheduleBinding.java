/*
 * Binds the schedule tab layout to typed references. inflate loads fragment_tab_schedule and
 * passes the root to bind, which looks up each required child by id, wraps the included toolbar in
 * its own binding, and hands everything to the private constructor. Callers get either a binding
 * whose fields all point into one inflated view tree, or a NullPointerException naming the first
 * id that could not be found. The instance holds nothing but these final references, so it is
 * useful only while that view tree is in use.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;
import ru.telvenex.schoolboy.ui.schedule.CalendarTextView;

public final class FragmentTabScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; the views held in the fields below
   * are found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addEventButton;

  @NonNull
  public final TextView addEventTextView;

  @NonNull
  public final ImageButton calendarButton;

  @NonNull
  public final View calendarDivider;

  @NonNull
  public final ImageView calendarSeparatorView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final EmptyContentView emptyScheduleView;

  @NonNull
  public final EmptyContentView errorView;

  @NonNull
  public final CalendarTextView fridayTextView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together; here it is
   * looked up and required like any other child.
   */
  @NonNull
  public final Group groupEmptyView;

  @NonNull
  public final ImageView icPlusImageView;

  @NonNull
  public final View modalShadowView;

  @NonNull
  public final CalendarTextView mondayTextView;

  @NonNull
  public final TextView monthTitleTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CalendarTextView saturdayTextView;

  @NonNull
  public final RecyclerView scheduleRecyclerView;

  @NonNull
  public final ConstraintLayout scheduleTopBar;

  @NonNull
  public final CalendarTextView sundayTextView;

  @NonNull
  public final CalendarTextView thursdayTextView;

  /**
   * Not a view but the binding of the included toolbar layout, built in bind from the view under
   * the toolbarAction id, so that layout's own children are reached through this object.
   */
  @NonNull
  public final LayoutToolbarActionTextBinding toolbarAction;

  @NonNull
  public final CalendarTextView tuesdayTextView;

  @NonNull
  public final CalendarTextView wednesdayTextView;

  @NonNull
  public final ImageButton weeklyScheduleButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores them.
   */
  private FragmentTabScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addEventButton, @NonNull TextView addEventTextView,
      @NonNull ImageButton calendarButton, @NonNull View calendarDivider,
      @NonNull ImageView calendarSeparatorView, @NonNull CalendarView calendarView,
      @NonNull EmptyContentView emptyScheduleView, @NonNull EmptyContentView errorView,
      @NonNull CalendarTextView fridayTextView, @NonNull Group groupEmptyView,
      @NonNull ImageView icPlusImageView, @NonNull View modalShadowView,
      @NonNull CalendarTextView mondayTextView, @NonNull TextView monthTitleTextView,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull CalendarTextView saturdayTextView, @NonNull RecyclerView scheduleRecyclerView,
      @NonNull ConstraintLayout scheduleTopBar, @NonNull CalendarTextView sundayTextView,
      @NonNull CalendarTextView thursdayTextView, @NonNull LayoutToolbarActionTextBinding toolbarAction,
      @NonNull CalendarTextView tuesdayTextView, @NonNull CalendarTextView wednesdayTextView,
      @NonNull ImageButton weeklyScheduleButton) {
    this.rootView = rootView;
    this.addEventButton = addEventButton;
    this.addEventTextView = addEventTextView;
    this.calendarButton = calendarButton;
    this.calendarDivider = calendarDivider;
    this.calendarSeparatorView = calendarSeparatorView;
    this.calendarView = calendarView;
    this.emptyScheduleView = emptyScheduleView;
    this.errorView = errorView;
    this.fridayTextView = fridayTextView;
    this.groupEmptyView = groupEmptyView;
    this.icPlusImageView = icPlusImageView;
    this.modalShadowView = modalShadowView;
    this.mondayTextView = mondayTextView;
    this.monthTitleTextView = monthTitleTextView;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.saturdayTextView = saturdayTextView;
    this.scheduleRecyclerView = scheduleRecyclerView;
    this.scheduleTopBar = scheduleTopBar;
    this.sundayTextView = sundayTextView;
    this.thursdayTextView = thursdayTextView;
    this.toolbarAction = toolbarAction;
    this.tuesdayTextView = tuesdayTextView;
    this.wednesdayTextView = wednesdayTextView;
    this.weeklyScheduleButton = weeklyScheduleButton;
  }

  /**
   * Returns the view given to bind, after the cast made there, as the entry point of the bound
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no parent to be
   * resolved against, and the result is left detached.
   */
  @NonNull
  public static FragmentTabScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_tab_schedule, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // the view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree follows fragment_tab_schedule. Lookups run in the order of the
   * fields, so if both calendarView and errorView are absent, the exception names calendarView.
   */
  @NonNull
  public static FragmentTabScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      id = R.id.addEventButton;
      ConstraintLayout addEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventButton == null) {
        break missingId;
      }

      id = R.id.addEventTextView;
      TextView addEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (addEventTextView == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      ImageButton calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.calendarDivider;
      View calendarDivider = ViewBindings.findChildViewById(rootView, id);
      if (calendarDivider == null) {
        break missingId;
      }

      id = R.id.calendarSeparatorView;
      ImageView calendarSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (calendarSeparatorView == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.emptyScheduleView;
      EmptyContentView emptyScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleView == null) {
        break missingId;
      }

      id = R.id.errorView;
      EmptyContentView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fridayTextView;
      CalendarTextView fridayTextView = ViewBindings.findChildViewById(rootView, id);
      if (fridayTextView == null) {
        break missingId;
      }

      id = R.id.groupEmptyView;
      Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyView == null) {
        break missingId;
      }

      id = R.id.icPlusImageView;
      ImageView icPlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (icPlusImageView == null) {
        break missingId;
      }

      id = R.id.modalShadowView;
      View modalShadowView = ViewBindings.findChildViewById(rootView, id);
      if (modalShadowView == null) {
        break missingId;
      }

      id = R.id.mondayTextView;
      CalendarTextView mondayTextView = ViewBindings.findChildViewById(rootView, id);
      if (mondayTextView == null) {
        break missingId;
      }

      // The layout id here is month_title_text_view, unlike the camelCase ids around it, so a
      // search of the layout for monthTitleTextView will not find it.
      id = R.id.month_title_text_view;
      TextView monthTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.saturdayTextView;
      CalendarTextView saturdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (saturdayTextView == null) {
        break missingId;
      }

      id = R.id.scheduleRecyclerView;
      RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerView == null) {
        break missingId;
      }

      id = R.id.scheduleTopBar;
      ConstraintLayout scheduleTopBar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTopBar == null) {
        break missingId;
      }

      id = R.id.sundayTextView;
      CalendarTextView sundayTextView = ViewBindings.findChildViewById(rootView, id);
      if (sundayTextView == null) {
        break missingId;
      }

      id = R.id.thursdayTextView;
      CalendarTextView thursdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (thursdayTextView == null) {
        break missingId;
      }

      id = R.id.toolbarAction;
      // Fetched as a plain View because this id marks an included layout; only its presence is
      // checked before it is wrapped.
      View toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }
      // The nested binding is built at this point, before tuesdayTextView, wednesdayTextView and
      // weeklyScheduleButton are checked, so it is created even when one of those later proves
      // missing.
      LayoutToolbarActionTextBinding binding_toolbarAction = LayoutToolbarActionTextBinding.bind(toolbarAction);

      id = R.id.tuesdayTextView;
      CalendarTextView tuesdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayTextView == null) {
        break missingId;
      }

      id = R.id.wednesdayTextView;
      CalendarTextView wednesdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayTextView == null) {
        break missingId;
      }

      id = R.id.weeklyScheduleButton;
      ImageButton weeklyScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (weeklyScheduleButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast to ConstraintLayout here, so a
      // root of another type fails with ClassCastException rather than with the missing-view
      // message.
      return new FragmentTabScheduleBinding((ConstraintLayout) rootView, addEventButton,
          addEventTextView, calendarButton, calendarDivider, calendarSeparatorView, calendarView,
          emptyScheduleView, errorView, fridayTextView, groupEmptyView, icPlusImageView,
          modalShadowView, mondayTextView, monthTitleTextView, progressBar, refreshLayout,
          saturdayTextView, scheduleRecyclerView, scheduleTopBar, sundayTextView, thursdayTextView,
          binding_toolbarAction, tuesdayTextView, wednesdayTextView, weeklyScheduleButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // name of, for example, R.id.errorView instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that
    // handle missing views must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
