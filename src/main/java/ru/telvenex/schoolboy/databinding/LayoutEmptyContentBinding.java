/*
 * Gives typed access to the layout_empty_content views inflated into a caller's parent: an image,
 * a title, a subtitle and a TextView used as the action button. inflate attaches the views to the
 * parent and binds that parent. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first absent one.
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

import ru.telvenex.schoolboy.R;

public final class LayoutEmptyContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView, so callers get only TextView methods even though it acts as a button.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private LayoutEmptyContentBinding(@NonNull View rootView, @NonNull TextView actionButton,
      @NonNull ImageView imageView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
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
  public static LayoutEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating into a container requires one, so a null parent is rejected at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches to parent, which then serves as the binding's root.
    inflater.inflate(R.layout.layout_empty_content, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEmptyContentBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's ID so that the error can report it.
    int id;
    // The lookups run actionButton, imageView, subtitleTextView, titleTextView. If imageView and
    // titleTextView are both absent, imageView is the one reported.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      // The root is not cast, so any View containing these children is accepted.
      return new LayoutEmptyContentBinding(rootView, actionButton, imageView, subtitleTextView,
          titleTextView);
    }
    // Maps the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
