/*
 * Gives typed access to the snackbar_error layout: a LinearLayout root with an ImageView and a
 * MaterialTextView. bind looks up the image first and the text second, then casts the root; any
 * absent child ends in a NullPointerException naming it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

/** A view binding for {@code R.layout.snackbar_error}. */
public final class SnackbarErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The {@code snackbarCompleteImageView} view of {@code R.layout.snackbar_error}. */
  @NonNull
  public final ImageView snackbarCompleteImageView;

  /** The {@code snackbarErrorTextView} view of {@code R.layout.snackbar_error}. */
  @NonNull
  public final MaterialTextView snackbarErrorTextView;

  private SnackbarErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView snackbarCompleteImageView, @NonNull MaterialTextView snackbarErrorTextView) {
    this.rootView = rootView;
    this.snackbarCompleteImageView = snackbarCompleteImageView;
    this.snackbarErrorTextView = snackbarErrorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the snackbar_error root itself is returned, so bind receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.snackbar_error, parent, false);
    // attachToParent needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.snackbarCompleteImageView;
      // Checked first, so when both children are missing the error names this id.
      ImageView snackbarCompleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCompleteImageView == null) {
        break missingId;
      }

      id = R.id.snackbarErrorTextView;
      MaterialTextView snackbarErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarErrorTextView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found; a root of another type
      // throws ClassCastException here.
      return new SnackbarErrorBinding((LinearLayout) rootView, snackbarCompleteImageView,
          snackbarErrorTextView);
    }
    // Resolves the failed id to its resource entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
