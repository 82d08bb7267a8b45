/*
 * Binds the fragment_flow_main layout: a LinearLayout root holding a BottomNavigationView and a
 * FrameLayout, kept in two final fields. Both inflate overloads end in bind. bind looks up the two
 * ids in turn and throws NullPointerException naming the first one that is absent.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.telvenex.schoolboy.R;

public final class FragmentFlowMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView mainBottomNavigation;

  @NonNull
  public final FrameLayout mainFlowFragmentContainer;

  private FragmentFlowMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView mainBottomNavigation,
      @NonNull FrameLayout mainFlowFragmentContainer) {
    this.rootView = rootView;
    this.mainBottomNavigation = mainBottomNavigation;
    this.mainFlowFragmentContainer = mainFlowFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent; attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_flow_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With two lookups, id ends as R.id.mainBottomNavigation if the navigation view is missing,
    // and as R.id.mainFlowFragmentContainer if only the container is missing.
    missingId: {
      id = R.id.mainBottomNavigation;
      BottomNavigationView mainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mainFlowFragmentContainer;
      FrameLayout mainFlowFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFlowFragmentContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a root of another type throws
      // ClassCastException, not the missing-view message.
      return new FragmentFlowMainBinding((LinearLayout) rootView, mainBottomNavigation,
          mainFlowFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
