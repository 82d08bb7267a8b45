/*
 * Binds the layout_bonus views once they are inflated into a caller's parent: a LinearLayout
 * button and its text view. inflate attaches the views and binds the parent. bind throws a
 * NullPointerException naming whichever of the two IDs is absent first.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class LayoutBonusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnBalls;

  @NonNull
  public final TextView textBalls;

  private LayoutBonusBinding(@NonNull View rootView, @NonNull LinearLayout btnBalls,
      @NonNull TextView textBalls) {
    this.rootView = rootView;
    this.btnBalls = btnBalls;
    this.textBalls = textBalls;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBonusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into parent, so null is refused.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches the inflated views directly to parent; the binding's root is parent itself.
    inflater.inflate(R.layout.layout_bonus, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBonusBinding bind(@NonNull View rootView) {
    int id;
    // btnBalls is checked before textBalls, so if both are absent the message names btnBalls.
    missingId: {
      id = R.id.btnBalls;
      LinearLayout btnBalls = ViewBindings.findChildViewById(rootView, id);
      if (btnBalls == null) {
        break missingId;
      }

      id = R.id.textBalls;
      TextView textBalls = ViewBindings.findChildViewById(rootView, id);
      if (textBalls == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View works as long as both children are found
      // beneath it.
      return new LayoutBonusBinding(rootView, btnBalls, textBalls);
    }
    // Produces the readable resource name used in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
