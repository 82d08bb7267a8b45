/*
 * Binds the weekly schedule layout to typed view references. The inflate overloads inflate
 * R.layout.fragment_weekly_schedule and pass its root to bind. bind finds fifteen child views by
 * id and either builds the holder or throws, naming the first id it could not find. Views are
 * looked up once, at bind time, and are then read through the public final fields, with the root
 * read through getRoot. Instances share no state: each inflate or bind call returns a new holder
 * over the given view tree.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class FragmentWeeklyScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot. It is typed
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeWeeklyButton;

  @NonNull
  public final NestedScrollView contentLoadingErrorScrollView;

  @NonNull
  public final EmptyContentView contentLoadingErrorView;

  @NonNull
  public final TextView datesTextView;

  /**
   * Typed as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View delimeter;

  @NonNull
  public final EmptyContentView emptyScheduleView;

  @NonNull
  public final NestedScrollView emptyScrollView;

  @NonNull
  public final ConstraintLayout nextWeekButton;

  @NonNull
  public final ImageView nextWeekImageView;

  @NonNull
  public final ConstraintLayout previouslyWeekButton;

  @NonNull
  public final ImageView previouslyWeekImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView scheduleRecyclerView;

  @NonNull
  public final ConstraintLayout weeklyTopBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references and checks nothing.
   */
  private FragmentWeeklyScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeWeeklyButton, @NonNull NestedScrollView contentLoadingErrorScrollView,
      @NonNull EmptyContentView contentLoadingErrorView, @NonNull TextView datesTextView,
      @NonNull View delimeter, @NonNull EmptyContentView emptyScheduleView,
      @NonNull NestedScrollView emptyScrollView, @NonNull ConstraintLayout nextWeekButton,
      @NonNull ImageView nextWeekImageView, @NonNull ConstraintLayout previouslyWeekButton,
      @NonNull ImageView previouslyWeekImageView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView scheduleRecyclerView,
      @NonNull ConstraintLayout weeklyTopBar) {
    this.rootView = rootView;
    this.closeWeeklyButton = closeWeeklyButton;
    this.contentLoadingErrorScrollView = contentLoadingErrorScrollView;
    this.contentLoadingErrorView = contentLoadingErrorView;
    this.datesTextView = datesTextView;
    this.delimeter = delimeter;
    this.emptyScheduleView = emptyScheduleView;
    this.emptyScrollView = emptyScrollView;
    this.nextWeekButton = nextWeekButton;
    this.nextWeekImageView = nextWeekImageView;
    this.previouslyWeekButton = previouslyWeekButton;
    this.previouslyWeekImageView = previouslyWeekImageView;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.scheduleRecyclerView = scheduleRecyclerView;
    this.weeklyTopBar = weeklyTopBar;
  }

  /**
   * Returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives the root through
   * addView.
   */
  @NonNull
  public static FragmentWeeklyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // needs that root. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_weekly_schedule, parent, false);
    // Adding the root here, after inflation, attaches it just as inflating attached would, while
    // root still points at the layout's root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view, so the exception names only that
   * one. For example, if datesTextView and progressBar are both missing, the message names
   * datesTextView. A root that is not a ConstraintLayout fails with ClassCastException at the
   * final cast, and only after all fifteen lookups succeed.
   */
  @NonNull
  public static FragmentWeeklyScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id still holding the id of the failed lookup. Only the
    // return inside the block skips the throw below.
    missingId: {
      id = R.id.closeWeeklyButton;
      ImageView closeWeeklyButton = ViewBindings.findChildViewById(rootView, id);
      if (closeWeeklyButton == null) {
        break missingId;
      }

      id = R.id.contentLoadingErrorScrollView;
      NestedScrollView contentLoadingErrorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorScrollView == null) {
        break missingId;
      }

      id = R.id.contentLoadingErrorView;
      EmptyContentView contentLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.datesTextView;
      TextView datesTextView = ViewBindings.findChildViewById(rootView, id);
      if (datesTextView == null) {
        break missingId;
      }

      id = R.id.delimeter;
      View delimeter = ViewBindings.findChildViewById(rootView, id);
      if (delimeter == null) {
        break missingId;
      }

      id = R.id.emptyScheduleView;
      EmptyContentView emptyScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleView == null) {
        break missingId;
      }

      id = R.id.emptyScrollView;
      NestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScrollView == null) {
        break missingId;
      }

      id = R.id.nextWeekButton;
      ConstraintLayout nextWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekButton == null) {
        break missingId;
      }

      id = R.id.nextWeekImageView;
      ImageView nextWeekImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekImageView == null) {
        break missingId;
      }

      id = R.id.previouslyWeekButton;
      ConstraintLayout previouslyWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (previouslyWeekButton == null) {
        break missingId;
      }

      id = R.id.previouslyWeekImageView;
      ImageView previouslyWeekImageView = ViewBindings.findChildViewById(rootView, id);
      if (previouslyWeekImageView == null) {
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

      id = R.id.scheduleRecyclerView;
      RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerView == null) {
        break missingId;
      }

      id = R.id.weeklyTopBar;
      ConstraintLayout weeklyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTopBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what allows every field
      // to be marked NonNull.
      return new FragmentWeeklyScheduleBinding((ConstraintLayout) rootView, closeWeeklyButton,
          contentLoadingErrorScrollView, contentLoadingErrorView, datesTextView, delimeter,
          emptyScheduleView, emptyScrollView, nextWeekButton, nextWeekImageView,
          previouslyWeekButton, previouslyWeekImageView, progressBar, refreshLayout,
          scheduleRecyclerView, weeklyTopBar);
    }
    // Turns the numeric id into its full resource name, so the message names the view in a
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
