/*
 * Binds the mark motivation layout, exposing three text views and two image views as typed fields.
 * inflate places the layout inside a required parent and binds that parent, so the parent is the
 * binding's root. bind looks up each of the five children by ID and throws with the resource name
 * of the first one that is absent.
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

public final class LayoutMarkMotivationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView markAverageTextView;

  @NonNull
  public final ImageView markMotivationImageView;

  @NonNull
  public final TextView markMotivationTextView;

  @NonNull
  public final ImageView markProgressView;

  @NonNull
  public final TextView markValueTextView;

  private LayoutMarkMotivationBinding(@NonNull View rootView,
      @NonNull TextView markAverageTextView, @NonNull ImageView markMotivationImageView,
      @NonNull TextView markMotivationTextView, @NonNull ImageView markProgressView,
      @NonNull TextView markValueTextView) {
    this.rootView = rootView;
    this.markAverageTextView = markAverageTextView;
    this.markMotivationImageView = markMotivationImageView;
    this.markMotivationTextView = markMotivationTextView;
    this.markProgressView = markProgressView;
    this.markValueTextView = markValueTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the inflated views are attached to it and the
    // parent is then what bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_mark_motivation, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMarkMotivationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is markAverageTextView, markMotivationImageView, markMotivationTextView,
    // markProgressView, markValueTextView. Because id is reassigned before each step, a break
    // leaves it naming the failed child; for example, a missing markProgressView stops the search
    // before markValueTextView is tried.
    missingId: {
      id = R.id.markAverageTextView;
      TextView markAverageTextView = ViewBindings.findChildViewById(rootView, id);
      if (markAverageTextView == null) {
        break missingId;
      }

      id = R.id.markMotivationImageView;
      ImageView markMotivationImageView = ViewBindings.findChildViewById(rootView, id);
      if (markMotivationImageView == null) {
        break missingId;
      }

      id = R.id.markMotivationTextView;
      TextView markMotivationTextView = ViewBindings.findChildViewById(rootView, id);
      if (markMotivationTextView == null) {
        break missingId;
      }

      id = R.id.markProgressView;
      // markProgressView is declared as an ImageView, so the view under this ID must be an
      // ImageView or a subclass of it, or the assignment throws ClassCastException.
      ImageView markProgressView = ViewBindings.findChildViewById(rootView, id);
      if (markProgressView == null) {
        break missingId;
      }

      id = R.id.markValueTextView;
      TextView markValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (markValueTextView == null) {
        break missingId;
      }

      // Only runs once all five children were found.
      return new LayoutMarkMotivationBinding(rootView, markAverageTextView, markMotivationImageView,
          markMotivationTextView, markProgressView, markValueTextView);
    }
    // Builds the message from the resource name of the ID that was left in id when the block was
    // exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
