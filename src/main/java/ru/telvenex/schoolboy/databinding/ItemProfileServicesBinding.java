/*
 * Holds typed references to the views of the item_profile_services layout: a card, an image and
 * two text views under a ConstraintLayout root. Both inflate overloads create the tree and pass it
 * to bind. bind resolves each child by id in a fixed order, then either builds the immutable
 * holder or throws naming the first id it could not find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

public final class ItemProfileServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutItemProfileServices;

  @NonNull
  public final MaterialCardView serviceCardView;

  @NonNull
  public final TextView serviceDescriptionText;

  @NonNull
  public final LoadableImageView serviceImageView;

  @NonNull
  public final TextView serviceTitleText;

  private ItemProfileServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutItemProfileServices,
      @NonNull MaterialCardView serviceCardView, @NonNull TextView serviceDescriptionText,
      @NonNull LoadableImageView serviceImageView, @NonNull TextView serviceTitleText) {
    this.rootView = rootView;
    this.layoutItemProfileServices = layoutItemProfileServices;
    this.serviceCardView = serviceCardView;
    this.serviceDescriptionText = serviceDescriptionText;
    this.serviceImageView = serviceImageView;
    this.serviceTitleText = serviceTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned tree is always rooted at the
    // layout, not at the parent. parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_profile_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileServicesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root view is itself this field, so it is cast rather than looked up. A root of any
      // other type throws ClassCastException.
      ConstraintLayout layoutItemProfileServices = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break leaves it on the missing view. With the card
      // found but serviceDescriptionText absent, the message names serviceDescriptionText and the
      // later lookups are skipped.
      id = R.id.serviceCardView;
      MaterialCardView serviceCardView = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardView == null) {
        break missingId;
      }

      id = R.id.serviceDescriptionText;
      TextView serviceDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescriptionText == null) {
        break missingId;
      }

      id = R.id.serviceImageView;
      LoadableImageView serviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceImageView == null) {
        break missingId;
      }

      id = R.id.serviceTitleText;
      TextView serviceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleText == null) {
        break missingId;
      }

      return new ItemProfileServicesBinding((ConstraintLayout) rootView,
          layoutItemProfileServices, serviceCardView, serviceDescriptionText, serviceImageView,
          serviceTitleText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
