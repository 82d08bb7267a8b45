/*
 * Wraps the item_subject_average_mark_empty layout: a FrameLayout root holding a single
 * EmptyContentView. inflate builds the tree and passes its root to bind. bind finds the
 * EmptyContentView by id among the root's descendants and throws, naming that id, when it is
 * absent.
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

public final class ItemSubjectAverageMarkEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyContentView emptyContentView;

  private ItemSubjectAverageMarkEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyContentView emptyContentView) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectAverageMarkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectAverageMarkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so that it returns the layout root bind needs. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_subject_average_mark_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The successful path casts rootView to FrameLayout, so only a root of that type can be bound.
   */
  @NonNull
  public static ItemSubjectAverageMarkEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.emptyContentView;
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      return new ItemSubjectAverageMarkEmptyBinding((FrameLayout) rootView, emptyContentView);
    }
    // Only one lookup exists, so id here is always R.id.emptyContentView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
