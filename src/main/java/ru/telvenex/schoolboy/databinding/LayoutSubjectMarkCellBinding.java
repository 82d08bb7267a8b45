/*
 * Gives typed access to the two text views of a subject mark cell, one for the mark value and one
 * for the name. inflate merges the layout's views into the given parent and binds that parent as
 * the root. bind fails with a NullPointerException naming the first of the two IDs it cannot find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutSubjectMarkCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView markValueTextView;

  @NonNull
  public final TextView nameTextView;

  private LayoutSubjectMarkCellBinding(@NonNull View rootView,
      @NonNull TextView markValueTextView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.markValueTextView = markValueTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectMarkCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation, since the parent both receives the views and becomes
    // the root.
    Objects.requireNonNull(parent, "parent");
    // The returned view is not used; the views land inside the parent, which bind searches next.
    inflater.inflate(R.layout.layout_subject_mark_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSubjectMarkCellBinding bind(@NonNull View rootView) {
    int id;
    // If markValueTextView is missing, the break happens with id set to its ID, and nameTextView
    // is not searched for at all.
    missingId: {
      id = R.id.markValueTextView;
      TextView markValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (markValueTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new LayoutSubjectMarkCellBinding(rootView, markValueTextView, nameTextView);
    }
    // Converts the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
