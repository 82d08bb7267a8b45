/*
 * Gives typed access to the loading-error list item, a FrameLayout root that must contain an
 * EmptyContentView. There are two ways in: inflate builds the view tree and passes it to bind, or
 * a caller hands an already inflated view straight to bind. Both paths end in the private
 * constructor, so each instance holds a non-null reference to the root and to its child. The id
 * lookup runs once in bind, and later reads of the public field need no view search.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class ItemSubjectMarksByAcademicTermsLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyContentView contentLoadingErrorView;

  private ItemSubjectMarksByAcademicTermsLoadingErrorBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyContentView contentLoadingErrorView) {
    this.rootView = rootView;
    this.contentLoadingErrorView = contentLoadingErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectMarksByAcademicTermsLoadingErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectMarksByAcademicTermsLoadingErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // Attaching is done by hand below, so the method returns the item root and not the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_subject_marks_by_academic_terms_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectMarksByAcademicTermsLoadingErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentLoadingErrorView;
      EmptyContentView contentLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ItemSubjectMarksByAcademicTermsLoadingErrorBinding((FrameLayout) rootView,
          contentLoadingErrorView);
    }
    // Example: if the child is absent, id still holds R.id.contentLoadingErrorView, and the
    // message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
