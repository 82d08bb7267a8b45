/*
 * Holds typed references to the views of the fragment_image_performance layout, so callers do not
 * have to look each one up by id. Either inflate overload builds the layout and hands its root to
 * bind. bind finds all eight child views by id in a fixed order and builds the instance only after
 * every lookup succeeds. Every field is final and is set once in the private constructor. A
 * missing view stops binding with a NullPointerException naming the first absent id, and a root
 * that is not a ConstraintLayout fails the cast with a ClassCastException.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;

public final class FragmentImagePerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton DontSavePicture;

  @NonNull
  public final CropImageView Image;

  @NonNull
  public final ImageButton SavingPicture;

  @NonNull
  public final AppBarLayout appToolbarBar;

  @NonNull
  public final ConstraintLayout bottomTab;

  @NonNull
  public final MaterialToolbar collapsingToolbar;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentImagePerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton DontSavePicture, @NonNull CropImageView Image,
      @NonNull ImageButton SavingPicture, @NonNull AppBarLayout appToolbarBar,
      @NonNull ConstraintLayout bottomTab, @NonNull MaterialToolbar collapsingToolbar,
      @NonNull LinearLayout progressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.DontSavePicture = DontSavePicture;
    this.Image = Image;
    this.SavingPicture = SavingPicture;
    this.appToolbarBar = appToolbarBar;
    this.bottomTab = bottomTab;
    this.collapsingToolbar = collapsingToolbar;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container without adding the view. Attaching separately below means bind always gets the
    // layout's own root: inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_image_performance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePerformanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.DontSavePicture;
      ImageButton DontSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (DontSavePicture == null) {
        break missingId;
      }

      id = R.id.Image;
      CropImageView Image = ViewBindings.findChildViewById(rootView, id);
      // The order of lookups decides which id is reported. If both Image and toolbar are absent,
      // the block breaks here with id set to R.id.Image, and toolbar is never looked up.
      if (Image == null) {
        break missingId;
      }

      id = R.id.SavingPicture;
      ImageButton SavingPicture = ViewBindings.findChildViewById(rootView, id);
      if (SavingPicture == null) {
        break missingId;
      }

      id = R.id.appToolbarBar;
      AppBarLayout appToolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbarBar == null) {
        break missingId;
      }

      id = R.id.bottomTab;
      ConstraintLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      MaterialToolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a missing view is reported before a
      // wrong root type could surface as a ClassCastException.
      return new FragmentImagePerformanceBinding((ConstraintLayout) rootView, DontSavePicture,
          Image, SavingPicture, appToolbarBar, bottomTab, collapsingToolbar, progressBar, toolbar);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view rather than a raw number. It throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
