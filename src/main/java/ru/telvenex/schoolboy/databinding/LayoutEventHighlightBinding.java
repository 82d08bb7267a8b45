/*
 * Binds the event highlight layout, exposing its root ConstraintLayout, a barrier and three text
 * views as typed fields so callers avoid repeated findViewById calls. Both inflate overloads end
 * in bind, which resolves each child by ID and either builds the binding or throws naming the
 * first ID it could not find.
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

public final class LayoutEventHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout eventContainerConstraint;

  @NonNull
  public final TextView eventDurationTextView;

  @NonNull
  public final TextView eventNameTextView;

  @NonNull
  public final TextView myEventTextView;

  private LayoutEventHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout eventContainerConstraint,
      @NonNull TextView eventDurationTextView, @NonNull TextView eventNameTextView,
      @NonNull TextView myEventTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.eventContainerConstraint = eventContainerConstraint;
    this.eventDurationTextView = eventDurationTextView;
    this.eventNameTextView = eventNameTextView;
    this.myEventTextView = myEventTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that inflate returns the layout's own root, not the
    // parent, and then attaches it by hand; parent must be non-null whenever attachToParent is
    // true or addView throws.
    View root = inflater.inflate(R.layout.layout_event_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventHighlightBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the ID that failed; for example,
    // if barrier is found but eventDurationTextView is not, the message names
    // eventDurationTextView.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      ConstraintLayout eventContainerConstraint = (ConstraintLayout) rootView;

      id = R.id.eventDurationTextView;
      TextView eventDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventDurationTextView == null) {
        break missingId;
      }

      id = R.id.eventNameTextView;
      TextView eventNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTextView == null) {
        break missingId;
      }

      id = R.id.myEventTextView;
      TextView myEventTextView = ViewBindings.findChildViewById(rootView, id);
      if (myEventTextView == null) {
        break missingId;
      }

      return new LayoutEventHighlightBinding((ConstraintLayout) rootView, barrier,
          eventContainerConstraint, eventDurationTextView, eventNameTextView, myEventTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
