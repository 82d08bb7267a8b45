/*
 * Wraps the onboarding info layout and holds typed references to its guideline, its image and its
 * two text views, so callers need no lookups of their own. inflate adds the layout's views
 * straight into the given parent and then hands that parent to bind, so the parent itself becomes
 * the binding's root. bind looks up each child by ID in a fixed order and either builds the
 * binding or throws on the first ID it cannot find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

/**
 * A view binding for the layout {@code layout_onboarding_info.xml}.
 */
public final class LayoutOnboardingInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private LayoutOnboardingInfoBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    int resource = R.layout.layout_onboarding_info;
    // Checked before inflating because the layout goes into parent and parent then serves as the
    // binding root; a null parent fails here with the message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(resource, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOnboardingInfoBinding bind(@NonNull View rootView) {
    int id;

    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LayoutOnboardingInfoBinding(rootView, guideline, imageView, subtitleTextView,
          titleTextView);
    }
    // Reached only by breaking out of missingId, so id still holds the last ID tried, which is the
    // first missing one; getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
