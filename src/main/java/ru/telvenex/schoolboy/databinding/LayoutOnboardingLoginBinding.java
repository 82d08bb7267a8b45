/*
 * Holds typed references to the views of the onboarding login layout: a guideline, an image view
 * and eight text views. Callers either let inflate place the layout's children directly into an
 * existing parent, or pass an already built view tree to bind. Both paths end in bind, which must
 * find all ten child views before it builds anything. The binding's root is the view given to
 * bind, which for inflate is the caller's parent.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import ru.telvenex.schoolboy.R;

/**
 * A view binding for the layout {@code layout_onboarding_login.xml}.
 */
public final class LayoutOnboardingLoginBinding implements ViewBinding {
  /**
   * For bindings made by inflate this is the caller's parent, not a view created here, so getRoot
   * hands back that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginButtonDescription;

  @NonNull
  public final TextView loginEsiaButton;

  @NonNull
  public final TextView loginEsiaButtonDescription;

  @NonNull
  public final TextView loginKauthButton;

  @NonNull
  public final TextView onboardingButton;

  @NonNull
  public final TextView textDescriptionView;

  @NonNull
  public final TextView textView;

  private LayoutOnboardingLoginBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull TextView loginButton,
      @NonNull TextView loginButtonDescription, @NonNull TextView loginEsiaButton,
      @NonNull TextView loginEsiaButtonDescription, @NonNull TextView loginKauthButton,
      @NonNull TextView onboardingButton, @NonNull TextView textDescriptionView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.loginButton = loginButton;
    this.loginButtonDescription = loginButtonDescription;
    this.loginEsiaButton = loginEsiaButton;
    this.loginEsiaButtonDescription = loginEsiaButtonDescription;
    this.loginKauthButton = loginKauthButton;
    this.onboardingButton = onboardingButton;
    this.textDescriptionView = textDescriptionView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    int resource = R.layout.layout_onboarding_login;
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches when a root is given, so the layout's
    // children land inside parent and parent is what gets bound next.
    inflater.inflate(resource, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOnboardingLoginBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so when a lookup fails id names the missing view.
    int id;

    // Example: if loginEsiaButton is absent, the first four lookups succeed, id becomes
    // R.id.loginEsiaButton, and the break skips the remaining five lookups and the constructor, so
    // that ID is the one reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginButtonDescription;
      TextView loginButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonDescription == null) {
        break missingId;
      }

      id = R.id.loginEsiaButton;
      TextView loginEsiaButton = ViewBindings.findChildViewById(rootView, id);
      if (loginEsiaButton == null) {
        break missingId;
      }

      id = R.id.loginEsiaButtonDescription;
      TextView loginEsiaButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginEsiaButtonDescription == null) {
        break missingId;
      }

      id = R.id.loginKauthButton;
      TextView loginKauthButton = ViewBindings.findChildViewById(rootView, id);
      if (loginKauthButton == null) {
        break missingId;
      }

      id = R.id.onboardingButton;
      TextView onboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = R.id.textDescriptionView;
      TextView textDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which keeps every @NonNull field
      // filled.
      return new LayoutOnboardingLoginBinding(rootView, guideline, imageView, loginButton,
          loginButtonDescription, loginEsiaButton, loginEsiaButtonDescription, loginKauthButton,
          onboardingButton, textDescriptionView, textView);
    }
    // Fails with a NullPointerException whose message carries the resource name in
    // package:type/entry form, instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
