/*
 * Binds R.layout.item_account_view, whose root is a MaterialCardView, to four child views: two
 * TextViews, an inner ConstraintLayout and a LoadableImageView. bind looks each one up by id in
 * declaration order and throws at the first one missing. Otherwise it builds a holder whose fields
 * never change afterwards. Both inflate overloads route through bind.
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

public final class ItemAccountViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView classTextView;

  /**
   * Found by its own id, so it is a view under the card and not the card itself.
   */
  @NonNull
  public final ConstraintLayout layoutX;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LoadableImageView profileImageView;

  /**
   * Arguments arrive from bind already non-null; the constructor only assigns them.
   */
  private ItemAccountViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView classTextView, @NonNull ConstraintLayout layoutX,
      @NonNull TextView nameTextView, @NonNull LoadableImageView profileImageView) {
    this.rootView = rootView;
    this.classTextView = classTextView;
    this.layoutX = layoutX;
    this.nameTextView = nameTextView;
    this.profileImageView = profileImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the card itself, then attaches it only on request.
    View root = inflater.inflate(R.layout.item_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order classTextView, layoutX, nameTextView, profileImageView. If layoutX
    // and profileImageView are both missing, only layoutX is reported.
    missingId: {
      id = R.id.classTextView;
      TextView classTextView = ViewBindings.findChildViewById(rootView, id);
      if (classTextView == null) {
        break missingId;
      }

      id = R.id.layoutX;
      ConstraintLayout layoutX = ViewBindings.findChildViewById(rootView, id);
      if (layoutX == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      // findChildViewById returns its result cast to the assigned type. A profileImageView id on a
      // view of another class therefore fails here with ClassCastException rather than with the
      // missing-view message.
      LoadableImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      // The cast to MaterialCardView throws ClassCastException if the layout root is of another
      // class, and only after all four lookups have passed.
      return new ItemAccountViewBinding((MaterialCardView) rootView, classTextView, layoutX,
          nameTextView, profileImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
