/*
 * Binds a single mark entry: a title text view, a comment icon and a nested mark view with its own
 * MarkViewBinding. inflate inflates R.layout.layout_single_mark into the required parent and binds
 * that parent, so the parent becomes the root.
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

public final class LayoutSingleMarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView commentImageView;

  @NonNull
  public final TextView markTitleTextview;

  /**
   * Holds a nested binding, not the raw view; the mark's inner views are reached through this
   * object.
   */
  @NonNull
  public final MarkViewBinding markView;

  private LayoutSingleMarkBinding(@NonNull View rootView, @NonNull ImageView commentImageView,
      @NonNull TextView markTitleTextview, @NonNull MarkViewBinding markView) {
    this.rootView = rootView;
    this.commentImageView = commentImageView;
    this.markTitleTextview = markTitleTextview;
    this.markView = markView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleMarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_single_mark, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSingleMarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentImageView;
      ImageView commentImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentImageView == null) {
        break missingId;
      }

      id = R.id.markTitleTextview;
      TextView markTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (markTitleTextview == null) {
        break missingId;
      }

      // The mark view is found as a plain View and passed to MarkViewBinding.bind. Exceptions from
      // that nested bind propagate unchanged.
      id = R.id.markView;
      View markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }
      MarkViewBinding binding_markView = MarkViewBinding.bind(markView);

      return new LayoutSingleMarkBinding(rootView, commentImageView, markTitleTextview,
          binding_markView);
    }
    // id holds whichever of commentImageView, markTitleTextview or markView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
