/*
 * Gives typed access to the layout_average_mark views after they are inflated into a caller's
 * parent. The views are two images, a ConstraintLayout, and three text views for the subject, mark
 * name and mark value. inflate attaches the layout to the parent and binds the parent as root.
 * bind resolves all six children by ID in a fixed order and throws a NullPointerException naming
 * the first absent one. Because the root is the parent, getRoot() returns whatever container the
 * caller supplied, not a view from this layout.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class LayoutAverageMarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Found by ID under the root like the other children. It is not the root here, unlike the
   * ConstraintLayout roots that are cast directly.
   */
  @NonNull
  public final ConstraintLayout layoutX;

  @NonNull
  public final TextView markNameTextV;

  @NonNull
  public final TextView markValueTextView;

  @NonNull
  public final ImageView progressImageView;

  @NonNull
  public final TextView subjectNameTextView;

  private LayoutAverageMarkBinding(@NonNull View rootView, @NonNull ImageView arrowImageView,
      @NonNull ConstraintLayout layoutX, @NonNull TextView markNameTextV,
      @NonNull TextView markValueTextView, @NonNull ImageView progressImageView,
      @NonNull TextView subjectNameTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.layoutX = layoutX;
    this.markNameTextV = markNameTextV;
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
  public static LayoutAverageMarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, the two-argument inflate attaches the views to parent, so parent
    // becomes this binding's root.
    inflater.inflate(R.layout.layout_average_mark, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAverageMarkBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup under way; after a break it names the absent view.
    int id;
    // The order of lookups decides which ID is reported when more than one view is absent: the
    // first in this sequence wins.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.layoutX;
      ConstraintLayout layoutX = ViewBindings.findChildViewById(rootView, id);
      if (layoutX == null) {
        break missingId;
      }

      id = R.id.markNameTextV;
      TextView markNameTextV = ViewBindings.findChildViewById(rootView, id);
      if (markNameTextV == null) {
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

      // rootView is passed as-is with no cast, so any View type is accepted as the root.
      return new LayoutAverageMarkBinding(rootView, arrowImageView, layoutX, markNameTextV,
          markValueTextView, progressImageView, subjectNameTextView);
    }
    // Resolves the integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
