/*
 * Holds typed references to the four child views of the subject average mark layout, so callers
 * get them without repeated lookups. inflate adds the layout's views straight into the given
 * parent and then binds that parent, so the parent becomes the binding's root. bind looks each
 * child up by ID in a fixed order and stops at the first one that is absent, throwing an exception
 * that names it. The binding is built only when all four children are found.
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

public final class LayoutSubjectAverageMarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView markValueIndicatorImageView;

  @NonNull
  public final TextView markValueTextView;

  @NonNull
  public final ImageView progressImageView;

  @NonNull
  public final TextView subjectNameTextView;

  private LayoutSubjectAverageMarkBinding(@NonNull View rootView,
      @NonNull ImageView markValueIndicatorImageView, @NonNull TextView markValueTextView,
      @NonNull ImageView progressImageView, @NonNull TextView subjectNameTextView) {
    this.rootView = rootView;
    this.markValueIndicatorImageView = markValueIndicatorImageView;
    this.markValueTextView = markValueTextView;
    this.progressImageView = progressImageView;
    this.subjectNameTextView = subjectNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectAverageMarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated, because the
    // parent is both the inflation target and the root handed to bind.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to the non-null parent, so its return
    // value is not kept; bind then searches the parent for the children.
    inflater.inflate(R.layout.layout_subject_average_mark, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSubjectAverageMarkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, with id still holding
    // the ID that was not found; for example, if markValueTextView is absent, id equals
    // R.id.markValueTextView when the break runs.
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

      id = R.id.progressImageView;
      ImageView progressImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressImageView == null) {
        break missingId;
      }

      id = R.id.subjectNameTextView;
      TextView subjectNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameTextView == null) {
        break missingId;
      }

      return new LayoutSubjectAverageMarkBinding(rootView, markValueIndicatorImageView,
          markValueTextView, progressImageView, subjectNameTextView);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
