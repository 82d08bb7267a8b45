/*
 * Binds the change-account layout to typed fields: a scroll view with an accounts list and an
 * add-account row built from a ConstraintLayout, a text view and a plus icon. inflate creates the
 * tree and passes the root to bind. bind looks up the five children by id and builds the instance
 * only when all of them exist.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentChangeAccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView accounts;

  /**
   * A ConstraintLayout, not a Button widget; addAccountTextView and icPlusImageView are bound as
   * separate fields.
   */
  @NonNull
  public final ConstraintLayout addAccountButton;

  @NonNull
  public final TextView addAccountTextView;

  @NonNull
  public final TextView changeAccountText;

  @NonNull
  public final ImageView icPlusImageView;

  /**
   * Only bind reaches this, once all five lookups returned views.
   */
  private FragmentChangeAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView accounts, @NonNull ConstraintLayout addAccountButton,
      @NonNull TextView addAccountTextView, @NonNull TextView changeAccountText,
      @NonNull ImageView icPlusImageView) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.addAccountButton = addAccountButton;
    this.addAccountTextView = addAccountTextView;
    this.changeAccountText = changeAccountText;
    this.icPlusImageView = icPlusImageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root, which bind needs. Attaching is
    // done by addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves id at the view just searched for and skips the constructor. If accounts is
    // missing, the first lookup breaks and no other view is checked.
    missingId: {
      id = R.id.accounts;
      RecyclerView accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.addAccountButton;
      ConstraintLayout addAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.addAccountTextView;
      TextView addAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (addAccountTextView == null) {
        break missingId;
      }

      id = R.id.changeAccountText;
      TextView changeAccountText = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountText == null) {
        break missingId;
      }

      id = R.id.icPlusImageView;
      ImageView icPlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (icPlusImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentChangeAccountBinding((NestedScrollView) rootView, accounts,
          addAccountButton, addAccountTextView, changeAccountText, icPlusImageView);
    }
    // Converts the id to its full resource name, such as package:id/accounts, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
