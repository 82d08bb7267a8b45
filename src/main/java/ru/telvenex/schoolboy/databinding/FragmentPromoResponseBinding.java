/*
 * Wraps the fragment_promo_response layout, whose root is a NestedScrollView, and exposes its four
 * required child views as final fields. inflate builds the view tree and delegates to bind. bind
 * looks up each child under the root and either constructs the binding or throws, naming the first
 * missing ID.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentPromoResponseBinding implements ViewBinding {
  /**
   * The same object bind received, returned by getRoot typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView descriptionPromoTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView promoDialogButton;

  @NonNull
  public final TextView titleDialogPromoText;

  private FragmentPromoResponseBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView descriptionPromoTextView, @NonNull ImageView imageView,
      @NonNull TextView promoDialogButton, @NonNull TextView titleDialogPromoText) {
    this.rootView = rootView;
    this.descriptionPromoTextView = descriptionPromoTextView;
    this.imageView = imageView;
    this.promoDialogButton = promoDialogButton;
    this.titleDialogPromoText = titleDialogPromoText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent. Attaching
    // is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promo_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoResponseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss; id then names that view.
    missingId: {
      id = R.id.descriptionPromoTextView;
      TextView descriptionPromoTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPromoTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.promoDialogButton;
      TextView promoDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (promoDialogButton == null) {
        break missingId;
      }

      id = R.id.titleDialogPromoText;
      TextView titleDialogPromoText = ViewBindings.findChildViewById(rootView, id);
      if (titleDialogPromoText == null) {
        break missingId;
      }

      // rootView is cast only here, after all four children were found.
      return new FragmentPromoResponseBinding((NestedScrollView) rootView,
          descriptionPromoTextView, imageView, promoDialogButton, titleDialogPromoText);
    }
    // Turns the last assigned ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
