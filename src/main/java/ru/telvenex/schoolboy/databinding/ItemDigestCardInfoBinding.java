/*
 * Binds the item_digest_card_info layout. Its NestedScrollView root holds three text views, a
 * LoadableImageView, an EmptyContentView and a constraint Barrier. inflate builds the tree, and
 * bind resolves all six views by id in a fixed order, throwing with the first missing view's name.
 * Two of the lookups are typed to view classes from the app's ui.common.view package, so those ids
 * must resolve to those classes.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemDigestCardInfoBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as NestedScrollView, the layout's scrolling root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final EmptyContentView errorView;

  @NonNull
  public final TextView headerTextView;

  /**
   * A Barrier is a ConstraintLayout helper that positions against its referenced views and draws
   * nothing. bind still requires it, so it must keep its id in the layout.
   */
  @NonNull
  public final Barrier imageBarrier;

  /**
   * Typed to LoadableImageView, so a view of another class with this id throws ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final LoadableImageView imageView;

  @NonNull
  public final MaterialTextView motivationText;

  private ItemDigestCardInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView descriptionTextView, @NonNull EmptyContentView errorView,
      @NonNull TextView headerTextView, @NonNull Barrier imageBarrier,
      @NonNull LoadableImageView imageView, @NonNull MaterialTextView motivationText) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.errorView = errorView;
    this.headerTextView = headerTextView;
    this.imageBarrier = imageBarrier;
    this.imageView = imageView;
    this.motivationText = motivationText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDigestCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDigestCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the later addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_digest_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDigestCardInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order decides the reported id. If descriptionTextView and errorView are found but
    // headerTextView is not, the message names headerTextView and the remaining three lookups are
    // skipped.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.errorView;
      EmptyContentView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.imageBarrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.imageView;
      LoadableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Held as MaterialTextView, unlike the plain TextView header and description, so its lookup
      // fails on a plain TextView.
      id = R.id.motivationText;
      MaterialTextView motivationText = ViewBindings.findChildViewById(rootView, id);
      if (motivationText == null) {
        break missingId;
      }

      // The root cast assumes a NestedScrollView; any other root throws ClassCastException.
      return new ItemDigestCardInfoBinding((NestedScrollView) rootView, descriptionTextView,
          errorView, headerTextView, imageBarrier, imageView, motivationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
