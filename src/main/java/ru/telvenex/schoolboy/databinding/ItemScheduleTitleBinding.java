/*
 * Binds the item_schedule_title layout, a LinearLayout with an image view and two text views, into
 * typed fields. bind resolves each child by ID in declaration order and throws
 * NullPointerException with the resource name of the first one missing. The inflate overloads
 * build the view tree and delegate to bind.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class ItemScheduleTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ImageView btnAddEventImageView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView scheduleTextView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final TextView subtitleTextView;

  private ItemScheduleTitleBinding(final LinearLayout rootView,
      final ImageView btnAddEventImageView, final TextView scheduleTextView,
      final TextView subtitleTextView) {
    this.rootView = rootView;
    this.btnAddEventImageView = btnAddEventImageView;
    this.scheduleTextView = scheduleTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleTitleBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses no parent, so the returned root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params only, and the inflater never attaches. If attachToParent is
    // true the view is added manually below, which requires parent to be non-null.
    final View root = inflater.inflate(R.layout.item_schedule_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  public static ItemScheduleTitleBinding bind(@NonNull final View rootView) {
    final ImageView btnAddEventImageView;
    final TextView scheduleTextView;
    final TextView subtitleTextView;

    // A null lookup result means the ID is absent under the root. getResourceName turns the
    // numeric ID into its resource name for the message.
    btnAddEventImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnAddEventImageView);
    if (btnAddEventImageView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.btnAddEventImageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The order of these checks decides which missing view is reported when several are absent.
    scheduleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.scheduleTextView);
    if (scheduleTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.scheduleTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
    if (subtitleTextView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.subtitleTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires a LinearLayout at the top of the layout; otherwise it throws
    // ClassCastException after all child lookups have passed.
    return new ItemScheduleTitleBinding((LinearLayout) rootView, btnAddEventImageView,
        scheduleTextView, subtitleTextView);
  }
}
