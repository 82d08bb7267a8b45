/*
 * Wraps the item_mark_added layout, whose root is a single TextView exposed both as getRoot and as
 * text. The inflate overloads build the view and bind casts it.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class ItemMarkAddedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemMarkAddedBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not done by the inflater, so the flag below alone adds the view, once.
    View root = inflater.inflate(R.layout.item_mark_added, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkAddedBinding bind(@NonNull View rootView) {
    // A null root fails here with its name rather than silently yielding a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so any non-TextView root throws ClassCastException.
    TextView text = (TextView) rootView;
 
    return new ItemMarkAddedBinding((TextView) rootView, text);
  }
}
