/*
 * Gives typed access to the subject title text and the LinearLayout that lists a subject's marks
 * in the academic terms layout. inflate places the layout's views into the given parent and binds
 * that parent, so the parent is the root. bind needs both children; it throws on the first one it
 * cannot find, naming its ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutSubjectMarksByAcademicTermsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout markListLayout;

  @NonNull
  public final TextView subjectTitleTextView;

  private LayoutSubjectMarksByAcademicTermsBinding(@NonNull View rootView,
      @NonNull LinearLayout markListLayout, @NonNull TextView subjectTitleTextView) {
    this.rootView = rootView;
    this.markListLayout = markListLayout;
    this.subjectTitleTextView = subjectTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectMarksByAcademicTermsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null: it is the inflation target and is passed to bind as the root, so
    // null fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // This overload attaches to the non-null parent, so nothing needs to be done with its return
    // value.
    inflater.inflate(R.layout.layout_subject_marks_by_academic_terms, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSubjectMarksByAcademicTermsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that child's ID; markListLayout is checked first,
    // so if both are missing only markListLayout is reported.
    missingId: {
      id = R.id.markListLayout;
      LinearLayout markListLayout = ViewBindings.findChildViewById(rootView, id);
      if (markListLayout == null) {
        break missingId;
      }

      id = R.id.subjectTitleTextView;
      TextView subjectTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitleTextView == null) {
        break missingId;
      }

      return new LayoutSubjectMarksByAcademicTermsBinding(rootView, markListLayout,
          subjectTitleTextView);
    }
    // Reached only by a break, never after the return above; the ID's resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
