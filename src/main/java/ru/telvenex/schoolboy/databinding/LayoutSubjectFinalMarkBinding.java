/*
 * Holds typed references to the three child views of the subject final mark layout: an indicator
 * image and two text views. inflate puts the layout's views directly into the given parent and
 * binds that parent, so the parent serves as the root. bind searches for each child by ID in order
 * and throws on the first one missing, naming it in the message.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutSubjectFinalMarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView markValueIndicatorImageView;

  @NonNull
  public final TextView markValueTextView;

  @NonNull
  public final TextView subjectNameTextView;

  private LayoutSubjectFinalMarkBinding(@NonNull View rootView,
      @NonNull ImageView markValueIndicatorImageView, @NonNull TextView markValueTextView,
      @NonNull TextView subjectNameTextView) {
    this.rootView = rootView;
    this.markValueIndicatorImageView = markValueIndicatorImageView;
    this.markValueTextView = markValueTextView;
    this.subjectNameTextView = subjectNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectFinalMarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null, because it receives the inflated views and is then passed to
    // bind as the root; null fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this inflate overload attaches the views to it, which is why the
    // returned view is ignored.
    inflater.inflate(R.layout.layout_subject_final_mark, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSubjectFinalMarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the ID of the first absent child in
    // id; the checks run in the order indicator, mark value, subject name.
    missingId: {
      id = R.id.markValueIndicatorImageView;
      ImageView markValueIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (markValueIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.markValueTextView;
      TextView markValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (markValueTextView == null) {
        break missingId;
      }

      id = R.id.subjectNameTextView;
      TextView subjectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTextView == null) {
        break missingId;
      }

      return new LayoutSubjectFinalMarkBinding(rootView, markValueIndicatorImageView,
          markValueTextView, subjectNameTextView);
    }
    // Only a break reaches this point; the resource name of the missing ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
