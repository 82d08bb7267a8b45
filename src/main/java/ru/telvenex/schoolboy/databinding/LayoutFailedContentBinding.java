/*
 * Binds the failed-content layout, exposing an action button and a title text view as typed
 * fields. inflate adds the layout's views into a required parent and then binds that parent, so
 * the parent itself becomes the binding's root. bind looks up both children by ID and throws
 * naming the first one it cannot find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutFailedContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView titleTextView;

  private LayoutFailedContentBinding(@NonNull View rootView, @NonNull TextView actionButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFailedContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the two-argument inflate attaches the inflated views to it,
    // and bind then searches the parent's subtree.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_failed_content, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFailedContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run actionButton then titleTextView, and id keeps the one that failed for the
    // exception message.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LayoutFailedContentBinding(rootView, actionButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
