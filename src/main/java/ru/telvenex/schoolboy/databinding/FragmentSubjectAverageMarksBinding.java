/*
 * Binds the fragment_subject_average_marks layout, whose root is itself the RecyclerView, so bind
 * needs no id lookups. bind casts the root and stores it twice, as rootView and as
 * subjectAverageMarksRecyclerView. inflate inflates the layout and hands the root to bind.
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

public final class FragmentSubjectAverageMarksBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView subjectAverageMarksRecyclerView;

    private FragmentSubjectAverageMarksBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView subjectAverageMarksRecyclerView) {
        this.rootView = rootView;
        this.subjectAverageMarksRecyclerView = subjectAverageMarksRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubjectAverageMarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubjectAverageMarksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the RecyclerView itself, not the parent;
        // addView attaches it only when asked.
        View root = inflater.inflate(R.layout.fragment_subject_average_marks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubjectAverageMarksBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is rootView, before
        // any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This field is the root itself, so getRoot and subjectAverageMarksRecyclerView return the
        // same object; a root that is not a RecyclerView throws ClassCastException here.
        RecyclerView subjectAverageMarksRecyclerView = (RecyclerView) rootView;

        return new FragmentSubjectAverageMarksBinding((RecyclerView) rootView, subjectAverageMarksRecyclerView);
    }
}
