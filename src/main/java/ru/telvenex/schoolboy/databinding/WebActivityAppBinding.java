/*
 * Gives typed access to the web_activity_app layout: an app bar with a toolbar, a close TextView
 * and a WebView under a LinearLayout root. bind resolves the four children in fixed order,
 * stopping at the first one absent, then casts the root and stores it both as rootView and
 * webviewLayoutRoot. Each inflate overload ends in bind, so every returned binding has all fields
 * set.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.telvenex.schoolboy.R;

/** A view binding for {@code R.layout.web_activity_app}. */
public final class WebActivityAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The {@code appBarLayout} view of {@code R.layout.web_activity_app}. */
  @NonNull
  public final AppBarLayout appBarLayout;

  /** The {@code closeButton} view of {@code R.layout.web_activity_app}. */
  @NonNull
  public final TextView closeButton;

  /** The {@code toolbar} view of {@code R.layout.web_activity_app}. */
  @NonNull
  public final MaterialToolbar toolbar;

  /** The {@code webView} view of {@code R.layout.web_activity_app}. */
  @NonNull
  public final WebView webView;

  /** The {@code webviewLayoutRoot} view of {@code R.layout.web_activity_app}. */
  @NonNull
  public final LinearLayout webviewLayoutRoot;

  private WebActivityAppBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView closeButton,
      @NonNull MaterialToolbar toolbar, @NonNull WebView webView,
      @NonNull LinearLayout webviewLayoutRoot) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webviewLayoutRoot = webviewLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the web_activity_app root; the parent, if any,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.web_activity_app, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The toolbar is searched from the root rather than from appBarLayout, so it is found at any
      // depth below the root.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type
      // would raise ClassCastException.
      LinearLayout webviewLayoutRoot = (LinearLayout) rootView;

      return new WebActivityAppBinding((LinearLayout) rootView, appBarLayout, closeButton, toolbar,
          webView, webviewLayoutRoot);
    }
    // Example: with appBarLayout and closeButton present but no toolbar, id is R.id.toolbar here
    // and webView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
