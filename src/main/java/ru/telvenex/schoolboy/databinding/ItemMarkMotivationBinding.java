/*
 * Wraps the item_mark_motivation layout: a FrameLayout root holding one MarkMotivationView. The
 * inflate overloads create the view and pass it to bind. bind finds that view by id and builds the
 * binding, or throws a NullPointerException naming the id.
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
import ru.telvenex.schoolboy.ui.performance.mark.average.widget.MarkMotivationView;

public final class ItemMarkMotivationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, so it is a different object from the FrameLayout getRoot returns.
   */
  @NonNull
  public final MarkMotivationView markMotivationView;

  private ItemMarkMotivationBinding(@NonNull FrameLayout rootView,
      @NonNull MarkMotivationView markMotivationView) {
    this.rootView = rootView;
    this.markMotivationView = markMotivationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkMotivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params; attaching follows the flag below.
    View root = inflater.inflate(R.layout.item_mark_motivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkMotivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants; the view with this id must be a
      // MarkMotivationView.
      id = R.id.markMotivationView;
      MarkMotivationView markMotivationView = ViewBindings.findChildViewById(rootView, id);
      if (markMotivationView == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a FrameLayout or this throws
      // ClassCastException.
      return new ItemMarkMotivationBinding((FrameLayout) rootView, markMotivationView);
    }
    // Only one id is tried, so a failure always names R.id.markMotivationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
