/*
 * Binds the item_action_setting_academic_term layout, whose root is a MaterialTextView that
 * doubles as titleSettingAcademicTermTextView. Callers get a holder from inflate, which creates
 * the view, or from bind, which wraps an existing one; in both cases the two fields point at the
 * same widget.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.telvenex.schoolboy.R;

public final class ItemActionSettingAcademicTermBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView titleSettingAcademicTermTextView;

  private ItemActionSettingAcademicTermBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView titleSettingAcademicTermTextView) {
    this.rootView = rootView;
    this.titleSettingAcademicTermTextView = titleSettingAcademicTermTextView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionSettingAcademicTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionSettingAcademicTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action_setting_academic_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionSettingAcademicTermBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException carrying the message rootView, before any cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the cast succeeds only if the layout's root element is a
    // MaterialTextView, and a root of another type fails here with ClassCastException.
    MaterialTextView titleSettingAcademicTermTextView = (MaterialTextView) rootView;

    return new ItemActionSettingAcademicTermBinding((MaterialTextView) rootView, titleSettingAcademicTermTextView);
  }
}
