/*
 * Binds the homework status layout, exposing seven typed children: an action button, a card
 * container, a background frame, a progress bar, an image and two text views. inflate attaches the
 * layout to a required parent and binds that parent, so getRoot() returns the parent rather than a
 * view created here. bind finds each child by ID in a fixed order and stops at the first one
 * missing, throwing an exception that carries that ID's resource name.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutHomeworkStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout cardLayout;

  /**
   * The field is typed as FrameLayout, and bind assigns whatever view carries this ID to it, so a
   * different widget class under this ID fails with ClassCastException during bind.
   */
  @NonNull
  public final FrameLayout fakeBackground;

  @NonNull
  public final ProgressBar homeworkProgressBar;

  @NonNull
  public final TextView homeworkStatusDescriptionTextView;

  @NonNull
  public final ImageView homeworkStatusImage;

  @NonNull
  public final TextView homeworkStatusNameTextView;

  private LayoutHomeworkStatusBinding(@NonNull View rootView, @NonNull TextView actionButton,
      @NonNull LinearLayout cardLayout, @NonNull FrameLayout fakeBackground,
      @NonNull ProgressBar homeworkProgressBar,
      @NonNull TextView homeworkStatusDescriptionTextView,
      @NonNull ImageView homeworkStatusImage, @NonNull TextView homeworkStatusNameTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardLayout = cardLayout;
    this.fakeBackground = fakeBackground;
    this.homeworkProgressBar = homeworkProgressBar;
    this.homeworkStatusDescriptionTextView = homeworkStatusDescriptionTextView;
    this.homeworkStatusImage = homeworkStatusImage;
    this.homeworkStatusNameTextView = homeworkStatusNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeworkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null, because the layout is inflated straight into it and the parent, not
    // the inflated view, becomes rootView.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_homework_status, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeworkStatusBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in this order: actionButton, cardLayout, fakeBackground,
    // homeworkProgressBar, homeworkStatusDescriptionTextView, homeworkStatusImage,
    // homeworkStatusNameTextView. The first null breaks out with id still set to that view's ID,
    // and the views after it are never looked up.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.fakeBackground;
      FrameLayout fakeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fakeBackground == null) {
        break missingId;
      }

      id = R.id.homeworkProgressBar;
      ProgressBar homeworkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkProgressBar == null) {
        break missingId;
      }

      id = R.id.homeworkStatusDescriptionTextView;
      TextView homeworkStatusDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkStatusDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.homeworkStatusImage;
      ImageView homeworkStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (homeworkStatusImage == null) {
        break missingId;
      }

      id = R.id.homeworkStatusNameTextView;
      TextView homeworkStatusNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkStatusNameTextView == null) {
        break missingId;
      }

      // Reached only when all seven children were found, so every @NonNull field holds a real
      // view.
      return new LayoutHomeworkStatusBinding(rootView, actionButton, cardLayout, fakeBackground,
          homeworkProgressBar, homeworkStatusDescriptionTextView, homeworkStatusImage,
          homeworkStatusNameTextView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // throws Resources.NotFoundException itself if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
