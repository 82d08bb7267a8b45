/*
 * Binds the change-theme layout, a scroll view with the autoText, darkTheme and lightTheme
 * MaterialTextViews, to typed fields. inflate creates the tree and passes the root to bind. bind
 * finds the three views by id and builds the instance only if all of them exist.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class FragmentChangeThemeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView autoText;

  @NonNull
  public final MaterialTextView darkTheme;

  @NonNull
  public final MaterialTextView lightTheme;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private FragmentChangeThemeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView autoText, @NonNull MaterialTextView darkTheme,
      @NonNull MaterialTextView lightTheme) {
    this.rootView = rootView;
    this.autoText = autoText;
    this.darkTheme = darkTheme;
    this.lightTheme = lightTheme;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the scroll view root for bind. Attaching happens
    // via addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id naming that view. If darkTheme is absent, the message
    // names darkTheme and lightTheme is never searched.
    missingId: {
      id = R.id.autoText;
      MaterialTextView autoText = ViewBindings.findChildViewById(rootView, id);
      if (autoText == null) {
        break missingId;
      }

      id = R.id.darkTheme;
      MaterialTextView darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }

      id = R.id.lightTheme;
      MaterialTextView lightTheme = ViewBindings.findChildViewById(rootView, id);
      if (lightTheme == null) {
        break missingId;
      }

      return new FragmentChangeThemeBinding((NestedScrollView) rootView, autoText, darkTheme,
          lightTheme);
    }
    // The full resource name, such as package:id/lightTheme, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
