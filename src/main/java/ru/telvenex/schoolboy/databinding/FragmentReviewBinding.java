/*
 * Gives typed access to the review layout: a ConstraintLayout root with two AppCompatImageButtons
 * and a TextView. inflate inflates the layout detached and attaches it only on request, then
 * delegates to bind. bind checks the children in a fixed order and throws on the first one that is
 * missing, so a returned object always has all three fields filled.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDown;

  @NonNull
  public final AppCompatImageButton btnUp;

  @NonNull
  public final TextView reviewText;

  /**
   * Only reachable from bind, after every lookup has returned a view.
   */
  private FragmentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnDown, @NonNull AppCompatImageButton btnUp,
      @NonNull TextView reviewText) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.btnUp = btnUp;
    this.reviewText = reviewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached even when a parent is given; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The single-argument overload
      // passes false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run btn_down, btn_up, reviewText, and the first null ends the block with id still
      // pointing at that view.
      id = R.id.btn_down;
      AppCompatImageButton btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_up;
      AppCompatImageButton btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout.
      return new FragmentReviewBinding((ConstraintLayout) rootView, btnDown, btnUp, reviewText);
    }
    // getResourceName turns the numeric id into its resource name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
