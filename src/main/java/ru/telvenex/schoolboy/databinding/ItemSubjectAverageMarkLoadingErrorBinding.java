/*
 * Wraps the item_subject_average_mark_loading_error layout: a FrameLayout root containing one
 * EmptyContentView, kept in contentLoadingErrorView. inflate produces the tree and calls bind.
 * bind looks the child up by id, returns the binding when it exists, and otherwise throws with the
 * child's resource name.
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

public final class ItemSubjectAverageMarkLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyContentView contentLoadingErrorView;

  private ItemSubjectAverageMarkLoadingErrorBinding(@NonNull FrameLayout rootView,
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
  public static ItemSubjectAverageMarkLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectAverageMarkLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the inflater returns the new root, not parent; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_subject_average_mark_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectAverageMarkLoadingErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contentLoadingErrorView;
      EmptyContentView contentLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorView == null) {
        break missingId;
      }

      // Casting to FrameLayout means bind accepts only roots of that type.
      return new ItemSubjectAverageMarkLoadingErrorBinding((FrameLayout) rootView,
          contentLoadingErrorView);
    }
    // Since there is one lookup, the name reported is always that of contentLoadingErrorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
