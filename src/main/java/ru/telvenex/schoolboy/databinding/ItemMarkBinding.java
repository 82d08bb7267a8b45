/*
 * Wraps the item_mark layout: a LinearLayout root holding a ConstraintLayout container, the mark
 * and weight texts, and a point view. The inflate overloads create the view and pass it to bind.
 * bind looks up the four children by id in a fixed order and either builds the binding or throws
 * naming the first one it could not find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id, unlike the root, so it is a separate view below the LinearLayout.
   */
  @NonNull
  public final ConstraintLayout markContainer;

  @NonNull
  public final MaterialTextView markTextView;

  @NonNull
  public final MaterialTextView markWeightTextView;

  /**
   * Typed as plain View since the binding only needs it as a view, not a particular widget.
   */
  @NonNull
  public final View markWhitePointView;

  private ItemMarkBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout markContainer, @NonNull MaterialTextView markTextView,
      @NonNull MaterialTextView markWeightTextView, @NonNull View markWhitePointView) {
    this.rootView = rootView;
    this.markContainer = markContainer;
    this.markTextView = markTextView;
    this.markWeightTextView = markWeightTextView;
    this.markWhitePointView = markWhitePointView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the flag below decides attaching.
    View root = inflater.inflate(R.layout.item_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on any break id names exactly the view that failed.
    missingId: {
      // Searched first; if both it and a later view are missing, only this id is reported.
      id = R.id.markContainer;
      ConstraintLayout markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.markTextView;
      MaterialTextView markTextView = ViewBindings.findChildViewById(rootView, id);
      if (markTextView == null) {
        break missingId;
      }

      id = R.id.markWeightTextView;
      MaterialTextView markWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (markWeightTextView == null) {
        break missingId;
      }

      id = R.id.markWhitePointView;
      View markWhitePointView = ViewBindings.findChildViewById(rootView, id);
      if (markWhitePointView == null) {
        break missingId;
      }

      // The root is cast, so a top element other than LinearLayout throws ClassCastException even
      // after all four lookups succeed.
      return new ItemMarkBinding((LinearLayout) rootView, markContainer, markTextView,
          markWeightTextView, markWhitePointView);
    }
    // Example: with markWeightTextView absent, id was last set to R.id.markWeightTextView and the
    // NullPointerException message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
