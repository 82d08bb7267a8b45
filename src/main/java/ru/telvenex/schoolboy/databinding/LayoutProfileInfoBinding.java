/*
 * Binds the profile info layout: a LinearLayout blockProfileFio, a change-account image button,
 * class, name and school text views, a ConstraintLayout Group, a MaterialCardView, a
 * LoadableImageView and an included skeleton layout. inflate merges the layout's children into the
 * given parent and binds against that parent. bind looks up nine IDs in order; for the last one it
 * finds the included view and builds a LayoutSkeletonProfileBinding from it, so views inside the
 * skeleton are reached through that nested binding rather than through fields here.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView;

/**
 * A view binding for the layout {@code layout_profile_info.xml}.
 */
public final class LayoutProfileInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout blockProfileFio;

  @NonNull
  public final AppCompatImageButton btnChangeAccount;

  @NonNull
  public final TextView classTextView;

  /**
   * A ConstraintLayout Group only references other views by ID and has no children of its own.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final MaterialCardView imageField;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LoadableImageView profileImageView;

  @NonNull
  public final TextView schoolNameTextView;

  /**
   * Holds the binding built from the skeleton view, not the view itself.
   */
  @NonNull
  public final LayoutSkeletonProfileBinding skeleton;

  private LayoutProfileInfoBinding(@NonNull View rootView, @NonNull LinearLayout blockProfileFio,
      @NonNull AppCompatImageButton btnChangeAccount, @NonNull TextView classTextView,
      @NonNull Group group, @NonNull MaterialCardView imageField, @NonNull TextView nameTextView,
      @NonNull LoadableImageView profileImageView, @NonNull TextView schoolNameTextView,
      @NonNull LayoutSkeletonProfileBinding skeleton) {
    this.rootView = rootView;
    this.blockProfileFio = blockProfileFio;
    this.btnChangeAccount = btnChangeAccount;
    this.classTextView = classTextView;
    this.group = group;
    this.imageField = imageField;
    this.nameTextView = nameTextView;
    this.profileImageView = profileImageView;
    this.schoolNameTextView = schoolNameTextView;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    int resource = R.layout.layout_profile_info;
    Objects.requireNonNull(parent, "parent");
    // Adds the layout's children to parent, because a given root makes inflate attach by default,
    // so parent becomes the view bind searches and the binding's root.
    inflater.inflate(resource, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProfileInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can report the exact ID that was not found.
    int id;

    missingId: {
      id = R.id.blockProfileFio;
      LinearLayout blockProfileFio = ViewBindings.findChildViewById(rootView, id);
      if (blockProfileFio == null) {
        break missingId;
      }

      id = R.id.btnChangeAccount;
      AppCompatImageButton btnChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAccount == null) {
        break missingId;
      }

      id = R.id.classTextView;
      TextView classTextView = ViewBindings.findChildViewById(rootView, id);
      if (classTextView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imageField;
      MaterialCardView imageField = ViewBindings.findChildViewById(rootView, id);
      if (imageField == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      LoadableImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.schoolNameTextView;
      TextView schoolNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTextView == null) {
        break missingId;
      }

      id = R.id.skeleton;
      // Looked up as a plain View because only its ID is needed here; its contents are handled by
      // the nested bind on the next step.
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // Runs only after the skeleton view was found; an exception thrown inside the nested bind
      // propagates out of this method and does not go through the missingId path.
      LayoutSkeletonProfileBinding binding_skeleton = LayoutSkeletonProfileBinding.bind(skeleton);

      // Reached only when all nine IDs were found and the nested binding was built.
      return new LayoutProfileInfoBinding(rootView, blockProfileFio, btnChangeAccount, classTextView,
          group, imageField, nameTextView, profileImageView, schoolNameTextView, binding_skeleton);
    }
    // If, for example, group is absent, three lookups succeed first and the message names
    // R.id.group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
