/*
 * Binds the item_schedule_event layout, rooted at a ConstraintLayout, to typed fields for a
 * barrier and three text views. bind resolves each child by ID in field order and throws
 * NullPointerException naming the first ID it cannot find. The inflate overloads inflate the
 * layout and route through bind, so every instance holds all views. eventContainerConstraint is
 * not looked up but is the root itself, so it and getRoot return the same object.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemScheduleEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final Barrier barrier;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ConstraintLayout eventContainerConstraint;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView eventDurationTextView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView eventNameTextView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView myEventTextView;

  private ItemScheduleEventBinding(final ConstraintLayout rootView,
      final Barrier barrier, final ConstraintLayout eventContainerConstraint,
      final TextView eventDurationTextView, final TextView eventNameTextView,
      final TextView myEventTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.eventContainerConstraint = eventContainerConstraint;
    this.eventDurationTextView = eventDurationTextView;
    this.eventNameTextView = eventNameTextView;
    this.myEventTextView = myEventTextView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleEventBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleEventBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the view is added manually, which
    // throws if parent is null.
    final View root = inflater.inflate(R.layout.item_schedule_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleEventBinding bind(@NonNull final View rootView) {
    final Barrier barrier;
    final ConstraintLayout eventContainerConstraint;
    final TextView eventDurationTextView;
    final TextView eventNameTextView;
    final TextView myEventTextView;

    // The Barrier is a ConstraintLayout helper view. It is looked up like any child and must be
    // present even if the caller never touches it.
    barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
    if (barrier == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.barrier);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup happens here, because findChildViewById searches only below the root. This field
    // is bound to the root itself, cast to ConstraintLayout.
    eventContainerConstraint = (ConstraintLayout) rootView;

    eventDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.eventDurationTextView);
    if (eventDurationTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.eventDurationTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    eventNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.eventNameTextView);
    if (eventNameTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.eventNameTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    myEventTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.myEventTextView);
    if (myEventTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.myEventTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast a second time for the root field. Both casts hit the same object, so a root
    // that is not a ConstraintLayout already fails at the earlier cast in this method.
    return new ItemScheduleEventBinding((ConstraintLayout) rootView, barrier,
        eventContainerConstraint, eventDurationTextView, eventNameTextView, myEventTextView);
  }
}
