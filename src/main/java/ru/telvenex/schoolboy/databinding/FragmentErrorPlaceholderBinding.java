/*
 * Binds the error-placeholder layout to typed fields: a close text view, a NestedScrollView, an
 * EmptyContentView and a toolbar, all under a LinearLayout root. Callers get an instance through
 * either inflate overload, or by passing an already inflated root to bind. Both routes end in
 * bind, which finds all four views or throws before any instance exists. The lookups search the
 * whole tree under the root, so these views need not be its direct children.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;
import ru.telvenex.schoolboy.ui.common.view.EmptyContentView;

public final class FragmentErrorPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView closeErrorPlaceholder;

  @NonNull
  public final NestedScrollView contentLoadingErrorScrollViewPlaceholder;

  @NonNull
  public final EmptyContentView contentLoadingErrorViewPlaceholder;

  @NonNull
  public final MaterialToolbar toolbarErrorPlaceholder;

  private FragmentErrorPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView closeErrorPlaceholder,
      @NonNull NestedScrollView contentLoadingErrorScrollViewPlaceholder,
      @NonNull EmptyContentView contentLoadingErrorViewPlaceholder,
      @NonNull MaterialToolbar toolbarErrorPlaceholder) {
    this.rootView = rootView;
    this.closeErrorPlaceholder = closeErrorPlaceholder;
    this.contentLoadingErrorScrollViewPlaceholder = contentLoadingErrorScrollViewPlaceholder;
    this.contentLoadingErrorViewPlaceholder = contentLoadingErrorViewPlaceholder;
    this.toolbarErrorPlaceholder = toolbarErrorPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to derive the root's layout params; attachToRoot stays
    // false, and the explicit addView below attaches when requested.
    View root = inflater.inflate(R.layout.fragment_error_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If both the toolbar and the close view are missing, the
      // exception names closeErrorPlaceholder because it is checked first.
      id = R.id.closeErrorPlaceholder;
      MaterialTextView closeErrorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (closeErrorPlaceholder == null) {
        break missingId;
      }

      id = R.id.contentLoadingErrorScrollViewPlaceholder;
      NestedScrollView contentLoadingErrorScrollViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorScrollViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.contentLoadingErrorViewPlaceholder;
      EmptyContentView contentLoadingErrorViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingErrorViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbarErrorPlaceholder;
      MaterialToolbar toolbarErrorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarErrorPlaceholder == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a missing view is reported before a
      // wrong root type would be.
      return new FragmentErrorPlaceholderBinding((LinearLayout) rootView, closeErrorPlaceholder,
          contentLoadingErrorScrollViewPlaceholder, contentLoadingErrorViewPlaceholder,
          toolbarErrorPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, in package:type/entry form, so
    // the log shows which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
