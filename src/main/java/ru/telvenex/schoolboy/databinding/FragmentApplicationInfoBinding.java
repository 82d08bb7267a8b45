/*
 * Binds the application-info layout to typed fields for its logo, title, version, two toolbar
 * texts and privacy-policy link. inflate builds the view tree from the layout resource and passes
 * the root to bind. bind finds each required child by id and hands all of them to the private
 * constructor. bind also works on a tree inflated elsewhere, and the object keeps only these
 * references, set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class FragmentApplicationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView buttonPrivacyPolicyLink;

  @NonNull
  public final ImageView iconAppLogo;

  @NonNull
  public final TextView textAppTitle;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textToolbarClose;

  @NonNull
  public final TextView textToolbarTitle;

  /**
   * Private, so only bind creates instances, and only after all six children were found; this is
   * what keeps every field non-null.
   */
  private FragmentApplicationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView buttonPrivacyPolicyLink, @NonNull ImageView iconAppLogo,
      @NonNull TextView textAppTitle, @NonNull TextView textAppVersion,
      @NonNull TextView textToolbarClose, @NonNull TextView textToolbarTitle) {
    this.rootView = rootView;
    this.buttonPrivacyPolicyLink = buttonPrivacyPolicyLink;
    this.iconAppLogo = iconAppLogo;
    this.textAppTitle = textAppTitle;
    this.textAppVersion = textAppVersion;
    this.textToolbarClose = textToolbarClose;
    this.textToolbarTitle = textToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; the parent still supplies layout params. Attaching is done separately
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_application_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, skipping the constructor. Lookups run in field order, so if both textAppTitle and
    // textAppVersion are absent, only textAppTitle is reported.
    missingId: {
      id = R.id.buttonPrivacyPolicyLink;
      MaterialTextView buttonPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.iconAppLogo;
      ImageView iconAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconAppLogo == null) {
        break missingId;
      }

      id = R.id.textAppTitle;
      TextView textAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAppTitle == null) {
        break missingId;
      }

      id = R.id.textAppVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.textToolbarClose;
      TextView textToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarClose == null) {
        break missingId;
      }

      id = R.id.textToolbarTitle;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new FragmentApplicationInfoBinding((ConstraintLayout) rootView,
          buttonPrivacyPolicyLink, iconAppLogo, textAppTitle, textAppVersion, textToolbarClose,
          textToolbarTitle);
    }
    // Turns the int id into its full resource name, such as package:id/iconAppLogo, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
