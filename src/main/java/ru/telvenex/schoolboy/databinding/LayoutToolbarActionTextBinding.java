/*
 * Wraps a layout whose root is a single TextView, so the binding's root and its toolbarActionText
 * field refer to the same view. Both inflate overloads inflate the layout detached, attach it only
 * on request, and pass the root to bind, which only casts it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

public final class LayoutToolbarActionTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarActionText;

  private LayoutToolbarActionTextBinding(@NonNull TextView rootView,
      @NonNull TextView toolbarActionText) {
    this.rootView = rootView;
    this.toolbarActionText = toolbarActionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarActionTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarActionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attaching is done
    // below, and attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.layout_toolbar_action_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarActionTextBinding bind(@NonNull View rootView) {
    // No ID lookup happens because the root is the view itself; a root that is not a TextView
    // fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    TextView toolbarActionText = (TextView) rootView;

    return new LayoutToolbarActionTextBinding((TextView) rootView, toolbarActionText);
  }
}
