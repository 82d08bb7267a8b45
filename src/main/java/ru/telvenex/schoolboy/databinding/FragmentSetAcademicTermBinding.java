/*
 * Gives typed access to the academic-term layout, whose root element is itself a RecyclerView.
 * Because there are no children to find, bind only checks for null and casts the root. Both fields
 * therefore point to the same RecyclerView.
 */
package ru.telvenex.schoolboy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.telvenex.schoolboy.R;

public final class FragmentSetAcademicTermBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView academicTermsList;

  private FragmentSetAcademicTermBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView academicTermsList) {
    this.rootView = rootView;
    this.academicTermsList = academicTermsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetAcademicTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetAcademicTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is attached only when asked; a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_academic_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetAcademicTermBinding bind(@NonNull View rootView) {
    // This explicit check makes a null view throw a NullPointerException naming rootView, instead
    // of failing at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so the cast requires the layout's root to be a RecyclerView.
    RecyclerView academicTermsList = (RecyclerView) rootView;

    return new FragmentSetAcademicTermBinding((RecyclerView) rootView, academicTermsList);
  }
}
