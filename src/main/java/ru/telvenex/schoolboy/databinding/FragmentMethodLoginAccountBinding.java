/*
 * Binds the fragment__method_login_account layout, a NestedScrollView root holding a RecyclerView
 * and two TextViews, to final fields filled once in the private constructor. The inflate overloads
 * inflate the layout and pass its root to bind, which looks up the three children in order and, at
 * the first missing one, throws NullPointerException carrying that id's resource name.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvenex.schoolboy.R;

public final class FragmentMethodLoginAccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView accountMethodRecyclerView;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView changeAccountText;

  private FragmentMethodLoginAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView accountMethodRecyclerView, @NonNull TextView buttonClose,
      @NonNull TextView changeAccountText) {
    this.rootView = rootView;
    this.accountMethodRecyclerView = accountMethodRecyclerView;
    this.buttonClose = buttonClose;
    this.changeAccountText = changeAccountText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMethodLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMethodLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment__method_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMethodLoginAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block names the first
    // missing view; if buttonClose were absent, id stays R.id.buttonClose and changeAccountText is
    // never searched.
    int id;
    missingId: {
      id = R.id.accountMethodRecyclerView;
      RecyclerView accountMethodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountMethodRecyclerView == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.changeAccountText;
      TextView changeAccountText = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountText == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the layout root to be a
      // NestedScrollView.
      return new FragmentMethodLoginAccountBinding((NestedScrollView) rootView,
          accountMethodRecyclerView, buttonClose, changeAccountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
