/*
 * Binds the fragment_subject_final_marks layout, whose single view is a RecyclerView serving as
 * the root. bind therefore does no child lookups; it casts the root and keeps it as both rootView
 * and subjectFinalMarksRecyclerView.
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

public final class FragmentSubjectFinalMarksBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView subjectFinalMarksRecyclerView;

    private FragmentSubjectFinalMarksBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView subjectFinalMarksRecyclerView) {
        this.rootView = rootView;
        this.subjectFinalMarksRecyclerView = subjectFinalMarksRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubjectFinalMarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubjectFinalMarksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the RecyclerView itself; addView adds it
        // to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_subject_final_marks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubjectFinalMarksBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, before the
        // cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the bound field, so both references point to one view; a root that
        // is not a RecyclerView throws ClassCastException.
        RecyclerView subjectFinalMarksRecyclerView = (RecyclerView) rootView;

        return new FragmentSubjectFinalMarksBinding((RecyclerView) rootView, subjectFinalMarksRecyclerView);
    }
}
