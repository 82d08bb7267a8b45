/*
 * Holds typed references to the views of activity_app.xml: a root ConstraintLayout, a
 * BottomNavigationView and a FragmentContainerView. The inflate overloads create the layout and
 * delegate to bind. bind locates each required child by ID and either builds the binding or throws
 * with the name of the first ID it could not find.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.telvenex.schoolboy.R;

/**
 * A view binding class for the layout <code>activity_app.xml</code>.
 */
public final class ActivityAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView mainBottomNavigation;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView mainBottomNavigation,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.mainBottomNavigation = mainBottomNavigation;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. bind needs that root, so the view is attached by hand afterwards.
    View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. At that
    // point id still holds the ID that was being searched for.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names the view that was missing
      // rather than the one found before it.
      id = R.id.mainBottomNavigation;
      BottomNavigationView mainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAppBinding((ConstraintLayout) rootView, mainBottomNavigation,
          navHostFragment);
    }
    // Converts the numeric ID into its resource name, so the exception message names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
