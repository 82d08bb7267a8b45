/*
 * Binds the fragment_external_account layout: a LinearLayout root with a MaterialToolbar and five
 * TextViews, kept in six final public fields. Both inflate overloads end in bind. bind looks up
 * the six ids in field order, throws NullPointerException naming the first missing one, and
 * otherwise builds the object through the private constructor.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;

public final class FragmentExternalAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final TextView buttonUnlinkAccount;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textProfileFIO;

  @NonNull
  public final TextView textProfilePhoneNumber;

  /**
   * Stores the arguments unchecked; only bind calls it, and only after every lookup has succeeded.
   */
  private FragmentExternalAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appBarTitle, @NonNull MaterialToolbar appToolbar,
      @NonNull TextView buttonUnlinkAccount, @NonNull TextView textClose,
      @NonNull TextView textProfileFIO, @NonNull TextView textProfilePhoneNumber) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.appToolbar = appToolbar;
    this.buttonUnlinkAccount = buttonUnlinkAccount;
    this.textClose = textClose;
    this.textProfileFIO = textProfileFIO;
    this.textProfilePhoneNumber = textProfilePhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root; a non-null parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_external_account, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if a layout lacks appToolbar, the appBarTitle check passes, id becomes
    // R.id.appToolbar, the check breaks, and the message names that resource.
    missingId: {
      id = R.id.appBarTitle;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.appToolbar;
      MaterialToolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.buttonUnlinkAccount;
      TextView buttonUnlinkAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlinkAccount == null) {
        break missingId;
      }

      id = R.id.textClose;
      TextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.textProfileFIO;
      TextView textProfileFIO = ViewBindings.findChildViewById(rootView, id);
      if (textProfileFIO == null) {
        break missingId;
      }

      id = R.id.textProfilePhoneNumber;
      TextView textProfilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textProfilePhoneNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups, so a root of another type
      // throws ClassCastException here.
      return new FragmentExternalAccountBinding((LinearLayout) rootView, appBarTitle, appToolbar,
          buttonUnlinkAccount, textClose, textProfileFIO, textProfilePhoneNumber);
    }
    // Reached only through a break, with id holding the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
